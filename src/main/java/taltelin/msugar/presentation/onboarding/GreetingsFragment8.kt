/*
 * Lets the user choose a target blood sugar range and, optionally, a separate after-food range on
 * two range sliders, writing every change straight into the User held by GreetingsActivity and
 * saving it. The user's sugar fields hold mmol-scale values: in MMOL mode slider values are stored
 * as they are, while in MG mode slider positions come from multiplying by 18 and are written back
 * through converter.getSugarToDb. onViewCreated wires the listeners and starts with food tracking
 * off. onResume then reloads the unit setting and positions both sliders from the stored values.
 * Both sliders share setRangesText, which refreshes the two range labels after every change.
 */
package taltelin.msugar.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import taltelin.msugar.R
import taltelin.msugar.classes.user.User
import taltelin.msugar.databinding.FragmentGreetings8Binding
import taltelin.msugar.dialogs.DialogInfo
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.ConverterHelper
import taltelin.msugar.helpers.ConverterHelper.UnitsSugar
import taltelin.msugar.helpers.MUtils2

class GreetingsFragment8 : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentGreetings8Binding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Assigned in both onViewCreated and onResume, so it exists before any slider listener can
     * fire.
     */
    private lateinit var converter: Converter
    /**
     * Truncates toward zero to one decimal rather than rounding, e.g. 5.67 -> 56 -> 5.6.
     */
    fun cleanFloatToOne(float: Float): Float {
        return (float * 10).toInt() / 10f
    }

    /**
     * Truncates to a whole number by dropping the tenths digit, e.g. 126.7 -> t = 1267 -> 1267 - 7
     * = 1260 -> 126.
     */
    fun cleanFloatToZero(float: Float): Float {
        val t = (float * 10).toInt()
        return (t - (t % 10)) / 10f
    }

    /**
     * Throws if the fragment is detached or its activity is not a GreetingsActivity, so only read
     * it while attached.
     */
    val user: User
        get() = (requireActivity() as GreetingsActivity).user

    /**
     * Does nothing when the fragment has no activity.
     */
    fun nextPage() {
        if (activity != null) (activity as GreetingsActivity?)!!.next()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without attaching to the container, as the fragment manager adds the root view
        // itself.
        _binding = FragmentGreetings8Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep destroyed views alive.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        converter = Converter(requireContext())
        // Re-read on every resume so a unit change made elsewhere is reflected before the sliders
        // are rebuilt.
        units = ConverterHelper.getUnitSugar(requireContext())
        setSeek1()
        setSeek2()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        converter = Converter(requireContext())
        setListeners()
        // Runs each time the view is created, so the food range is reset to the main range and the
        // second slider hidden, whatever the switch shows.
        setFoodVisibility(false)
    }

    /**
     * Mirrors the switch; while false, the first slider's listener keeps the food range equal to
     * the main range.
     */
    var isTrackFood = false
    fun setFoodVisibility(isVisible: Boolean) {
        isTrackFood = isVisible
        if (isVisible) {
            // Turning tracking on discards any food range the user had and starts again from the
            // defaults.
            user.foodLevelSugar1 = user.foodLevelSugar1Default
            user.foodLevelSugar2 = user.foodLevelSugar2Default
            binding.ob8Desc2.visibility = View.VISIBLE
            binding.obs8Seek2.visibility = View.VISIBLE
            binding.ob8Seek2Data.visibility = View.VISIBLE
            setSeek2()
        } else {
            user.foodLevelSugar1 = user.levelSugar1
            user.foodLevelSugar2 = user.levelSugar2
            binding.ob8Desc2.visibility = View.GONE
            binding.obs8Seek2.visibility = View.GONE
            binding.ob8Seek2Data.visibility = View.GONE
        }
    }

    /**
     * Read by the listeners at event time, so it must match the slider scale set in
     * setSeek1/setSeek2.
     */
    var units: UnitsSugar = UnitsSugar.MMOL
    fun setListeners() {
        binding.obs8Seek1.addOnChangeListener { slider, _, _ ->
            val values = slider.values
            // A range slider should report two thumbs; anything else is ignored rather than
            // indexed.
            if (values.size < 2) return@addOnChangeListener
            when (units) {
                UnitsSugar.MMOL -> {
                    user.levelSugar1 = values[0]
                    user.levelSugar2 = values[1]
                }
                UnitsSugar.MG -> {
                    user.levelSugar1 = converter.getSugarToDb(values[0])
                    user.levelSugar2 = converter.getSugarToDb(values[1])
                }
            }
            if (!isTrackFood) {
                user.foodLevelSugar1 = user.levelSugar1
                user.foodLevelSugar2 = user.levelSugar2
            }
            // The target is the midpoint of the range, e.g. 4.0 and 8.0 give 6.0.
            user.levelSugarTarget = (user.levelSugar1 + user.levelSugar2) / 2
            // Saved on every change event, including each step while a thumb is dragged.
            user.save()
            setRangesText()
        }
        // Changes only the food fields; the main range and its target stay as they are.
        binding.obs8Seek2.addOnChangeListener { slider, _, _ ->
            val values = slider.values
            if (values.size < 2) return@addOnChangeListener
            when (units) {
                UnitsSugar.MMOL -> {
                    user.foodLevelSugar1 = values[0]
                    user.foodLevelSugar2 = values[1]
                }
                UnitsSugar.MG -> {
                    user.foodLevelSugar1 = converter.getSugarToDb(values[0])
                    user.foodLevelSugar2 = converter.getSugarToDb(values[1])
                }
            }
            user.foodLevelSugarTarget = (user.foodLevelSugar1 + user.foodLevelSugar2) / 2
            user.save()
            setRangesText()
        }
        binding.ob8Info1.setOnClickListener {
            DialogInfo(
                requireActivity(),
                getString(R.string.ob8Section1),
                getString(R.string.ob8SInfo1)
            )
        }
        binding.ob8Info2.setOnClickListener {
            DialogInfo(
                requireActivity(),
                getString(R.string.ob8Section2),
                getString(R.string.ob8SInfo2)
            )
        }
        // Each toggle calls setFoodVisibility, so switching on always resets the food range to its
        // defaults.
        binding.ob8Section2Switch.setOnCheckedChangeListener { _, isChecked ->
            setFoodVisibility(
                isChecked
            )
        }

    }

    /**
     * Updates both labels even while the food slider is hidden; an empty range (equal ends) shows
     * a prompt instead of values.
     */
    fun setRangesText() {
        if (user.levelSugar1 == user.levelSugar2)
            binding.ob8Seek1Data.text = getString(R.string.ob8NeedRange)
        else
            binding.ob8Seek1Data.text = MUtils2.setSpan(
                requireContext(),
                getString(R.string.ob8Range) + ": ", R.style.SubTitle,
                String.format(
                    "%s - %s %s",
                    converter.getSugarS(user.levelSugar1),
                    converter.getSugarS(user.levelSugar2),
                    converter.sugarUnit
                ), R.style.SubTitle_Bold
            )
        if (user.foodLevelSugar1 == user.foodLevelSugar2)
            binding.ob8Seek2Data.text = getString(R.string.ob8NeedRange)
        else
            binding.ob8Seek2Data.text = MUtils2.setSpan(
                requireContext(),
                getString(R.string.ob8Range) + ": ", R.style.SubTitle,
                String.format(
                    "%s - %s %s",
                    converter.getSugarS(user.foodLevelSugar1),
                    converter.getSugarS(user.foodLevelSugar2),
                    converter.sugarUnit
                ), R.style.SubTitle_Bold
            )
    }

    /**
     * Puts the slider on the current unit scale, then clamps the stored ends into it so setValues
     * gets in-range thumbs.
     */
    fun setSeek1() {
        when (units) {
            UnitsSugar.MMOL -> {
                binding.obs8Seek1.setStepSize(0.1f)
                binding.obs8Seek1.setValueFrom(3.0f)
                binding.obs8Seek1.setValueTo(13.0f)
                var min = cleanFloatToOne(user.levelSugar1)
                min = min.coerceAtLeast(3f)
                min = min.coerceAtMost(13f)
                var max = cleanFloatToOne(user.levelSugar2)
                max = max.coerceAtLeast(3f)
                max = max.coerceAtMost(13f)
                // Widens a collapsed range by one step, e.g. 13 and 13 give max 13 and min 12.9,
                // while 5.0 and 5.0 give 5.0 to 5.1.
                if (min == max) {
                    max = (min + 0.1f).coerceAtMost(13f)
                    min = (max - 0.1f).coerceAtLeast(3f)
                }
                // Keeps the first thumb as the lower end when stored values were reversed.
                if (min > max) {
                    val t = min
                    min = max
                    max = t
                }
                binding.obs8Seek1.setValues(listOf(min, max))
            }
            UnitsSugar.MG -> {
                binding.obs8Seek1.setStepSize(1f)
                binding.obs8Seek1.setValueFrom(36.0f)
                binding.obs8Seek1.setValueTo(252f)
                // Stored mmol values are turned into the mg scale, e.g. 5.55 * 18 = 99.9 -> 99.
                var min = cleanFloatToZero(user.levelSugar1 * 18f)
                min = min.coerceAtLeast(36f)
                min = min.coerceAtMost(252f)
                var max = cleanFloatToZero(user.levelSugar2 * 18f)
                max = max.coerceAtLeast(36f)
                max = max.coerceAtMost(252f)
                // Same one-step widening on the whole-number scale, e.g. 252 and 252 give 251 to
                // 252.
                if (min == max) {
                    max = (min + 1f).coerceAtMost(252f)
                    min = (max - 1f).coerceAtLeast(36f)
                }
                if (min > max) {
                    val t = min
                    min = max
                    max = t
                }
                binding.obs8Seek1.setValues(listOf(min, max))
            }
        }

    }

    fun setSeek2() {
        // Zero counts as unset and is replaced by the default before positioning.
        if (user.foodLevelSugar1 == 0f) {
            user.foodLevelSugar1 = user.foodLevelSugar1Default
        }
        if (user.foodLevelSugar2 == 0f) {
            user.foodLevelSugar2 = user.foodLevelSugar2Default
        }
        when (units) {
            UnitsSugar.MMOL -> {
                binding.obs8Seek2.setStepSize(0.1f)
                binding.obs8Seek2.setValueFrom(3.0f)
                binding.obs8Seek2.setValueTo(20.0f)
                var min = cleanFloatToOne(user.foodLevelSugar1)
                min = min.coerceAtLeast(3f)
                min = min.coerceAtMost(20f)
                var max = cleanFloatToOne(user.foodLevelSugar2)
                max = max.coerceAtLeast(3f)
                max = max.coerceAtMost(20f)
                // Unlike setSeek1, ordering happens before the collapse check, so the widening
                // below always starts from a sorted pair.
                if (min > max) {
                    val t = min
                    min = max
                    max = t
                }
                // Widen a collapsed range by one step, upwards when there is room
                if (min == max) {
                    // At the top end up equals min, so min steps down instead, e.g. 20 and 20
                    // become 19.9 to 20; elsewhere max rises, e.g. 7.0 becomes 7.0 to 7.1.
                    val up = (min + 0.1f).coerceAtMost(20f)
                    val down = (min - 0.1f).coerceAtLeast(3f)
                    if (up == min) {
                        if (down != min) min = down
                    } else {
                        max = up
                    }
                }
                binding.obs8Seek2.setValues(listOf(min, max))
            }
            UnitsSugar.MG -> {
                binding.obs8Seek2.setStepSize(1f)
                binding.obs8Seek2.setValueFrom(36.0f)
                binding.obs8Seek2.setValueTo(360f)
                // The food scale reaches 360 here, wider than the 252 ceiling of the main slider.
                var min = cleanFloatToZero(user.foodLevelSugar1 * 18f)
                min = min.coerceAtLeast(36f)
                min = min.coerceAtMost(360f)
                var max = cleanFloatToZero(user.foodLevelSugar2 * 18f)
                max = max.coerceAtLeast(36f)
                max = max.coerceAtMost(360f)
                if (min > max) {
                    val t = min
                    min = max
                    max = t
                }
                // Widen a collapsed range by one step, upwards when there is room
                if (min == max) {
                    // At 360 the pair becomes 359 to 360; otherwise, e.g. 180, it becomes 180 to
                    // 181.
                    val up = (min + 1f).coerceAtMost(360f)
                    val down = (min - 1f).coerceAtLeast(36f)
                    if (up == min) {
                        if (down != min) min = down
                    } else {
                        max = up
                    }
                }
                binding.obs8Seek2.setValues(listOf(min, max))
            }
        }

    }

}
