/*
 * Supplies the onboarding pager with a fixed set of greeting pages, building each fragment on
 * demand from its index while FragmentStateAdapter keeps the created fragments and their saved
 * state through the given manager and lifecycle.
 */
package taltelin.msugar.presentation.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class GreetingsAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    companion object {
        /**
         * Must match the branches in createFragment; raising it without adding branches makes
         * every extra position show the last page again.
         */
        const val PAGES_COUNT = 15
    }

    override fun getItemCount(): Int {
        return PAGES_COUNT
    }

    override fun createFragment(position: Int): Fragment {
        // Positions 0 to 13 map one-to-one to numbered fragments; every other index, 14 included,
        // falls through to the fifteenth.
        return when (position) {
            0 -> GreetingsFragment1()
            1 -> GreetingsFragment2()
            2 -> GreetingsFragment3()
            3 -> GreetingsFragment4()
            4 -> GreetingsFragment5()
            5 -> GreetingsFragment6()
            6 -> GreetingsFragment7()
            7 -> GreetingsFragment8()
            8 -> GreetingsFragment9()
            9 -> GreetingsFragment10()
            10 -> GreetingsFragment11()
            11 -> GreetingsFragment12()
            12 -> GreetingsFragment13()
            13 -> GreetingsFragment14()
            else -> GreetingsFragment15()
        }
    }
}
