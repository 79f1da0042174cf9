/*
 * A five-argument function object built from a MoneyS; invoke ignores all five arguments.
 */
package taltelin.msugar

import kotlin.jvm.internal.Lambda

internal class MoneySSetData13Lambda1(mimpl: MoneyS) :
    Lambda<Unit>(5),
    Function5<Any?, Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?) {
    }
}
