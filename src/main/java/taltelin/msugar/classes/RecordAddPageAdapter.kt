/*
 * Supplies three fixed pages to a ViewPager, each being the root of a view binding inflated once
 * in init. instantiateItem attaches the existing root instead of inflating a new one, and
 * destroyItem detaches it. The same view objects, with their entered state, come back whenever a
 * page is revisited. The root view itself serves as the page key that isViewFromObject compares by
 * identity.
 */
package taltelin.msugar.classes

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import taltelin.msugar.R
import taltelin.msugar.classes.food.FoodHelper
import taltelin.msugar.databinding.FragmentRecordAdd1Binding
import taltelin.msugar.databinding.FragmentRecordAdd2Binding
import taltelin.msugar.databinding.FragmentRecordAdd3Binding

class RecordAddPageAdapter(val activity: Activity, mContainer: ViewPager) : PagerAdapter() {
    var inflater: LayoutInflater
    var ra1: FragmentRecordAdd1Binding
    var ra2: FragmentRecordAdd2Binding
    var ra3: FragmentRecordAdd3Binding
    private val isFoodTrackable: Boolean
    var isInsulinTrackable = true

    override fun getCount(): Int {
        return 3
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }

    /**
     * Position 2, and any higher position, falls through to the third title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> activity.getString(R.string.prefMain)
            1 -> activity.getString(R.string.raTab2)
            else -> activity.getString(R.string.raTab3New)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = when (position) {
            0 -> {
                container.addView(ra1.root)
                ra1.root
            }
            1 -> {
                container.addView(ra2.root)
                ra2.root
            }
            else -> {
                container.addView(ra3.root)
                ra3.root
            }
        }
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    init {
        inflater = LayoutInflater.from(activity)
        // attachToRoot is false because instantiateItem adds the roots later; the pager is passed
        // only so the layouts get its layout params.
        ra1 = FragmentRecordAdd1Binding.inflate(inflater, mContainer, false)
        ra2 = FragmentRecordAdd2Binding.inflate(inflater, mContainer, false)
        ra3 = FragmentRecordAdd3Binding.inflate(inflater, mContainer, false)
        isFoodTrackable = FoodHelper.isFoodTrackable(activity)
        isInsulinTrackable = true
    }
}
