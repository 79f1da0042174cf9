/*
 * A three-argument function object tied to MoneyS whose invoke ignores its arguments.
 */
package taltelin.msugar

import kotlin.jvm.internal.Lambda

internal class MoneySOnCreate2Lambda1(mimpl: MoneyS) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
    }
}
