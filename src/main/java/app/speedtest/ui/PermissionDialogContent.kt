@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.speedtest.ui

import M.*
import app.speedtest.theme.appFont
import androidx.compose.foundation.layout.FillElement

// Variant 0 -> "Notification Permission needed"
// Variant 1 -> "Are you Sure!" delete confirmation
// Variant else -> "Confirmation !" close test session
class PermissionDialogContent @JvmOverloads constructor(
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    val variant: Int = 0
) : (M.m_2, Int) -> Unit {
    /**
     * Which button runs which action depends on the variant, so callers must pass the two lambdas
     * in the matching order. In variant 0, firstAction runs on "Cancel" and secondAction on "Grant
     * Permission". In variant 1, firstAction runs on "Delete" and secondAction on "Cancel". In
     * every other variant, firstAction runs on "Cancel" and secondAction on "Confirm". Any variant
     * other than 0 or 1, including negatives, shows the close-session layout. Every branch casts
     * the composer to M.q_2, so any other composer type throws ClassCastException.
     */
    override fun invoke(composer: M.m_2, changed: Int) {
        when (variant) {
            // Only the low two bits of changed are tested. A value such as 2 or 6 (6 and 3 = 2)
            // can skip, and only if C() also returns true. Values such as 0, 1 or 3 always lay the
            // dialog out again.
            0 -> {
                // skip when nothing changed since the last composition
                if ((changed and 3) == 2 && (composer as M.q_2).C()) {
                    (composer as M.q_2).Q()
                } else {
                    // Sizes below are raw floats in dp units, so 24f is a 24 dp value.
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                    val dp24 = 24f
                    val paddedFill = androidx.compose.foundation.layout.b_2.c(fill, dp24)
                    val cardColor = f0.L_2.d(4280033849L)
                    val dp12 = 12f
                    val cardModifier = androidx.compose.foundation.layout.c_2.k(
                        a.a_2.m(
                            androidx.compose.foundation.a_2.a(paddedFill, cardColor, E.f_2.a(dp12)),
                            E.f_2.a(dp24)
                        )
                    )
                    val cardPolicy = z.m_2.e(Y.a_2.a, false)
                    val composerImpl = composer as M.q_2
                    // outer card box
                    val cardKey = composerImpl.P
                    val cardLocals = composerImpl.m()
                    val cardMaterialized = Y.m_2.d(composer, cardModifier)
                    val factory = x0.j.b
                    // Every Z() in this branch is matched by a later p(true), closed innermost
                    // first. The nesting is card, column, row, then one box per button. Moving or
                    // removing a box means moving or removing its p(true) too.
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    val setMeasurePolicy = x0.j.e
                    M.d_2.D(composer, cardPolicy, setMeasurePolicy)
                    val setLocals = x0.j.d
                    M.d_2.D(composer, cardLocals, setLocals)
                    val setKeyHash = x0.j.f
                    // cardKey is read from P before Z() and compared here after it. Every box
                    // below repeats this read-before-open order.
                    if (composerImpl.O || composerImpl.L() != cardKey) {
                        androidx.fragment.app.C0_2.p(cardKey, composerImpl, cardKey, setKeyHash)
                    }
                    val setModifier = x0.j.c
                    M.d_2.D(composer, cardMaterialized, setModifier)
                    val base = Y.i_2.a
                    val dp16 = 16f
                    val columnPadding = androidx.compose.foundation.layout.b_2.c(base, dp16)
                    val columnAlignment = Y.a_2.m
                    val columnPolicy = z.q_2.a(z.i_2.c, columnAlignment, composer, 48)
                    // content column
                    val columnKey = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val columnMaterialized = Y.m_2.d(composer, columnPadding)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    M.d_2.D(composer, columnPolicy, setMeasurePolicy)
                    M.d_2.D(composer, columnLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != columnKey) {
                        androidx.fragment.app.C0_2.p(columnKey, composerImpl, columnKey, setKeyHash)
                    }
                    M.d_2.D(composer, columnMaterialized, setModifier)
                    val titleSize = R3.v0_2.u(24)
                    val textColor = f0.v_2.c
                    val titleWeight = J0.z_2.v
                    J.X0_2.b(
                        "Notification Permission needed",
                        androidx.compose.foundation.layout.b_2.e(base, 0.0f, dp12, 1), textColor, titleSize, null,
                        titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200118, 0, 131024
                    )
                    val messageSize = R3.v0_2.u(16)
                    val messageColor = f0.L_2.d(4292335575L)
                    val messageWeight = J0.z_2.t
                    J.X0_2.b(
                        "This app requires notification permission to show internet speed",
                        androidx.compose.foundation.layout.b_2.e(base, 0.0f, dp12, 1), messageColor, messageSize, null,
                        messageWeight, null, 0L, P0.f_2(5), 0L, 0, false, 0, 0, null, composer, 200118, 0, 130512
                    )
                    l1.b_2.a(composer, androidx.compose.foundation.layout.c_2.d(base, dp16))
                    val rowPolicy = z.M_2.a(z.i_2.b, Y.a_2.k, composer, 54)
                    // button row
                    val rowKey = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowMaterialized = Y.m_2.d(composer, fill)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    M.d_2.D(composer, rowPolicy, setMeasurePolicy)
                    M.d_2.D(composer, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != rowKey) {
                        androidx.fragment.app.C0_2.p(rowKey, composerImpl, rowKey, setKeyHash)
                    }
                    M.d_2.D(composer, rowMaterialized, setModifier)
                    val cancelBase = androidx.compose.foundation.layout.c_2.m(base)
                    // Each V(key) is closed by p(false) before the next V. The integer keys are
                    // distinct at every site in this class.
                    composerImpl.V(-717351166)
                    var storedDraw = composerImpl.L()
                    val empty = M.l_2.a
                    // OutlineDrawBlock(5) takes nothing from this class, so it is built only when the
                    // stored value is still empty and reused on later passes.
                    if (storedDraw === empty) {
                        storedDraw = OutlineDrawBlock(5)
                        composerImpl.f0(storedDraw)
                    }
                    val drawFunction = storedDraw as Function1<*, *>
                    composerImpl.p(false)
                    // The chain runs draw block, then clip to the 24 shape, then background.
                    // Because the clip is outside the background, the rectangle shape passed below
                    // still draws with rounded corners.
                    val cancelClipped = a.a_2.m(androidx.compose.ui.draw.a_2.b(cancelBase, drawFunction), E.f_2.a(dp24))
                    val cancelColor = f0.L_2.d(4280033849L)
                    val rectangleShape = f0.L_2.a_3
                    val cancelBackground = androidx.compose.foundation.a_2.a(cancelClipped, cancelColor, rectangleShape)
                    composerImpl.V(-717327865)
                    val storedCancelSource = composerImpl.L()
                    // A new source is made only when nothing is stored yet; otherwise the stored
                    // one is reused.
                    val cancelSource = (if (storedCancelSource === empty) u.H_2.i(composerImpl) else storedCancelSource) as y.i_2
                    composerImpl.p(false)
                    // The indication is built from textColor, the title's colour. Every button in
                    // this class uses the same arguments.
                    val cancelIndication = J.C0_2.a(true, Float.NaN, textColor)
                    composerImpl.V(-717322441)
                    val first = firstAction
                    val firstChanged = composerImpl.f(first)
                    var storedFirstClick = composerImpl.L()
                    // A new ClickCallback is stored only when firstAction differs from the one
                    // seen before or nothing is stored yet. Otherwise the same callback object is
                    // handed to the clickable on every pass.
                    if (firstChanged || storedFirstClick === empty) {
                        storedFirstClick = ClickCallback(first, 3)
                        composerImpl.f0(storedFirstClick)
                    }
                    val firstClick = storedFirstClick as Function0<*>
                    composerImpl.p(false)
                    // The two paddings are added after the clickable, so they fall inside the
                    // touch area. The text is inset by 12 on the padded axis plus 4 all round.
                    val cancelClickable = androidx.compose.foundation.layout.b_2.e(
                        androidx.compose.foundation.c_2.b(cancelBackground, cancelSource, cancelIndication, false, firstClick, 28),
                        dp12, 0.0f, 2
                    )
                    val dp4 = 4f
                    val cancelPadded = androidx.compose.foundation.layout.b_2.c(cancelClickable, dp4)
                    val center = Y.a_2.f
                    val cancelPolicy = z.m_2.e(center, false)
                    // cancel button box
                    val cancelKey = composerImpl.P
                    val cancelLocals = composerImpl.m()
                    val cancelMaterialized = Y.m_2.d(composer, cancelPadded)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    M.d_2.D(composer, cancelPolicy, setMeasurePolicy)
                    M.d_2.D(composer, cancelLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != cancelKey) {
                        androidx.fragment.app.C0_2.p(cancelKey, composerImpl, cancelKey, setKeyHash)
                    }
                    M.d_2.D(composer, cancelMaterialized, setModifier)
                    val cancelTextColor = f0.L_2.d(4278499326L)
                    J.X0_2.b(
                        "Cancel", androidx.compose.foundation.layout.c_2.m(base), cancelTextColor, 0L, null, null, null, 0L,
                        P0.f_2(3), 0L, 0, false, 0, 0, null, composer, 438, 0, 130552
                    )
                    composerImpl.p(true)
                    // This spacer of 12 is the only gap between the two buttons.
                    l1.b_2.a(composer, androidx.compose.foundation.layout.c_2.i(base, dp12))
                    val grantBackground = androidx.compose.foundation.a_2.a(
                        a.a_2.m(androidx.compose.foundation.layout.c_2.m(base), E.f_2.a(dp24)),
                        f0.L_2.d(4279841100L), rectangleShape
                    )
                    composerImpl.V(-717289721)
                    val storedGrantSource = composerImpl.L()
                    val grantSource = (if (storedGrantSource === empty) u.H_2.i(composerImpl) else storedGrantSource) as y.i_2
                    composerImpl.p(false)
                    val grantIndication = J.C0_2.a(true, Float.NaN, textColor)
                    composerImpl.V(-717284288)
                    val second = secondAction
                    val secondChanged = composerImpl.f(second)
                    var storedSecondClick = composerImpl.L()
                    if (secondChanged || storedSecondClick === empty) {
                        // The grant button runs secondAction; the cancel button above runs
                        // firstAction.
                        storedSecondClick = ClickCallback(second, 4)
                        composerImpl.f0(storedSecondClick)
                    }
                    val secondClick = storedSecondClick as Function0<*>
                    composerImpl.p(false)
                    val grantPadded = androidx.compose.foundation.layout.b_2.c(
                        androidx.compose.foundation.layout.b_2.e(
                            androidx.compose.foundation.c_2.b(grantBackground, grantSource, grantIndication, false, secondClick, 28),
                            dp12, 0.0f, 2
                        ),
                        dp4
                    )
                    val grantPolicy = z.m_2.e(center, false)
                    // grant button box
                    val grantKey = composerImpl.P
                    val grantLocals = composerImpl.m()
                    val grantMaterialized = Y.m_2.d(composer, grantPadded)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    M.d_2.D(composer, grantPolicy, setMeasurePolicy)
                    M.d_2.D(composer, grantLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != grantKey) {
                        androidx.fragment.app.C0_2.p(grantKey, composerImpl, grantKey, setKeyHash)
                    }
                    M.d_2.D(composer, grantMaterialized, setModifier)
                    val grantTextColor = f0.L_2.d(4278499326L)
                    J.X0_2.b(
                        "Grant Permission", androidx.compose.foundation.layout.c_2.m(base), grantTextColor, 0L, null, null,
                        null, 0L, P0.f_2(3), 0L, 0, false, 0, 0, null, composer, 438, 0, 130552
                    )
                    // These four calls close, innermost first, the grant box, the row, the column
                    // and the card.
                    composerImpl.p(true)
                    composerImpl.p(true)
                    composerImpl.p(true)
                    composerImpl.p(true)
                }
            }
            // Same structure as variant 0. Differences: 16 around the card and 12 inside, no
            // padding on the texts, spacers of 8 and 16 instead, a row sized 56 and buttons sized
            // 40.
            1 -> {
                // skip when nothing changed since the last composition
                if ((changed and 3) == 2 && (composer as M.q_2).C()) {
                    (composer as M.q_2).Q()
                } else {
                    val base = Y.i_2.a
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                    val dp16 = 16f
                    val paddedFill = androidx.compose.foundation.layout.b_2.c(fill, dp16)
                    val cardColor = f0.L_2.d(4280033849L)
                    val dp12 = 12f
                    val cardBackground = androidx.compose.foundation.a_2.a(paddedFill, cardColor, E.f_2.a(dp12))
                    val dp24 = 24f
                    val cardModifier = a.a_2.m(cardBackground, E.f_2.a(dp24))
                    val cardPolicy = z.m_2.e(Y.a_2.a, false)
                    val composerImpl = composer as M.q_2
                    // outer card box
                    val cardKey = composerImpl.P
                    val cardLocals = composerImpl.m()
                    val cardMaterialized = Y.m_2.d(composer, cardModifier)
                    val factory = x0.j.b
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    val setMeasurePolicy = x0.j.e
                    M.d_2.D(composer, cardPolicy, setMeasurePolicy)
                    val setLocals = x0.j.d
                    M.d_2.D(composer, cardLocals, setLocals)
                    val setKeyHash = x0.j.f
                    if (composerImpl.O || composerImpl.L() != cardKey) {
                        androidx.fragment.app.C0_2.p(cardKey, composerImpl, cardKey, setKeyHash)
                    }
                    val setModifier = x0.j.c
                    M.d_2.D(composer, cardMaterialized, setModifier)
                    val columnPadding = androidx.compose.foundation.layout.b_2.c(base, dp12)
                    val columnAlignment = Y.a_2.m
                    val columnPolicy = z.q_2.a(z.i_2.c, columnAlignment, composer, 48)
                    // content column
                    val columnKey = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val columnMaterialized = Y.m_2.d(composer, columnPadding)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    M.d_2.D(composer, columnPolicy, setMeasurePolicy)
                    M.d_2.D(composer, columnLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != columnKey) {
                        androidx.fragment.app.C0_2.p(columnKey, composerImpl, columnKey, setKeyHash)
                    }
                    M.d_2.D(composer, columnMaterialized, setModifier)
                    val titleSize = R3.v0_2.u(24)
                    val textColor = f0.v_2.c
                    // The title and message take a null modifier, so the vertical spacing here
                    // comes only from the two spacers.
                    J.X0_2.b(
                        "Are you Sure!", null, textColor, titleSize, null, J0.z_2.v, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 200070, 0, 131026
                    )
                    l1.b_2.a(composer, androidx.compose.foundation.layout.c_2.d(base, 8f))
                    val messageSize = R3.v0_2.u(14)
                    J.X0_2.b(
                        "Are you confident that you wish to delete.", null, f0.L_2.d(4292335575L), messageSize, null,
                        J0.z_2.t, null, 0L, P0.f_2(5), 0L, 0, false, 0, 0, null, composer, 200070, 0, 130514
                    )
                    l1.b_2.a(composer, androidx.compose.foundation.layout.c_2.d(base, dp16))
                    val rowModifier = androidx.compose.foundation.layout.b_2.e(
                        androidx.compose.foundation.layout.c_2.e(fill, 56f), dp16, 0.0f, 2
                    )
                    val rowAlignment = Y.a_2.k
                    val rowPolicy = z.M_2.a(z.i_2.b, rowAlignment, composer, 54)
                    // button row
                    val rowKey = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowMaterialized = Y.m_2.d(composer, rowModifier)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    M.d_2.D(composer, rowPolicy, setMeasurePolicy)
                    M.d_2.D(composer, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != rowKey) {
                        androidx.fragment.app.C0_2.p(rowKey, composerImpl, rowKey, setKeyHash)
                    }
                    M.d_2.D(composer, rowMaterialized, setModifier)
                    val deleteBase = androidx.compose.foundation.layout.c_2.m(base)
                    val dp40 = 40f
                    val deleteSized = androidx.compose.foundation.layout.c_2.e(deleteBase, dp40)
                    // These keys differ from those in variant 0; each site in this class keeps its
                    // own key.
                    composerImpl.V(-2032168136)
                    var storedDraw = composerImpl.L()
                    val empty = M.l_2.a
                    if (storedDraw === empty) {
                        // Like the draw block in variant 0, OutlineDrawBlock(10) is built once while the
                        // stored value is empty and reused afterwards.
                        storedDraw = OutlineDrawBlock(10)
                        composerImpl.f0(storedDraw)
                    }
                    val drawFunction = storedDraw as Function1<*, *>
                    composerImpl.p(false)
                    val deleteClipped = a.a_2.m(androidx.compose.ui.draw.a_2.b(deleteSized, drawFunction), E.f_2.a(dp24))
                    val deleteColor = f0.L_2.d(4280033849L)
                    val rectangleShape = f0.L_2.a_3
                    val deleteBackground = androidx.compose.foundation.a_2.a(deleteClipped, deleteColor, rectangleShape)
                    composerImpl.V(-2032143331)
                    val storedDeleteSource = composerImpl.L()
                    val deleteSource = (if (storedDeleteSource === empty) u.H_2.i(composerImpl) else storedDeleteSource) as y.i_2
                    composerImpl.p(false)
                    val deleteIndication = J.C0_2.a(true, Float.NaN, textColor)
                    composerImpl.V(-2032137647)
                    val first = firstAction
                    val firstChanged = composerImpl.f(first)
                    var storedFirstClick = composerImpl.L()
                    if (firstChanged || storedFirstClick === empty) {
                        // In this variant firstAction is wired to "Delete", the left button.
                        storedFirstClick = ClickCallback(first, 9)
                        composerImpl.f0(storedFirstClick)
                    }
                    val firstClick = storedFirstClick as Function0<*>
                    composerImpl.p(false)
                    val deleteClickable = androidx.compose.foundation.layout.b_2.e(
                        androidx.compose.foundation.c_2.b(deleteBackground, deleteSource, deleteIndication, false, firstClick, 28),
                        dp12, 0.0f, 2
                    )
                    val dp4 = 4f
                    val deletePadded = androidx.compose.foundation.layout.b_2.c(deleteClickable, dp4)
                    val center = Y.a_2.f
                    val deletePolicy = z.m_2.e(center, false)
                    // delete button box
                    val deleteKey = composerImpl.P
                    val deleteLocals = composerImpl.m()
                    val deleteMaterialized = Y.m_2.d(composer, deletePadded)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    M.d_2.D(composer, deletePolicy, setMeasurePolicy)
                    M.d_2.D(composer, deleteLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != deleteKey) {
                        androidx.fragment.app.C0_2.p(deleteKey, composerImpl, deleteKey, setKeyHash)
                    }
                    M.d_2.D(composer, deleteMaterialized, setModifier)
                    val deleteTextSize = R3.v0_2.u(14)
                    val deleteTextColor = f0.L_2.d(4278499326L)
                    J.X0_2.b(
                        "Delete", androidx.compose.foundation.layout.c_2.m(base), deleteTextColor, deleteTextSize, null, null,
                        null, 0L, P0.f_2(3), 0L, 0, false, 0, 0, null, composer, 3510, 0, 130544
                    )
                    composerImpl.p(true)
                    l1.b_2.a(composer, androidx.compose.foundation.layout.c_2.i(base, dp16))
                    // The cancel button repeats the delete button's size of 40 and 24 clip, but
                    // uses a different background colour from the card.
                    val cancelBackground = androidx.compose.foundation.a_2.a(
                        a.a_2.m(
                            androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.m(base), dp40),
                            E.f_2.a(dp24)
                        ),
                        f0.L_2.d(4279841100L), rectangleShape
                    )
                    composerImpl.V(-2032101219)
                    val storedCancelSource = composerImpl.L()
                    val cancelSource = (if (storedCancelSource === empty) u.H_2.i(composerImpl) else storedCancelSource) as y.i_2
                    composerImpl.p(false)
                    val cancelIndication = J.C0_2.a(true, Float.NaN, textColor)
                    composerImpl.V(-2032095799)
                    val second = secondAction
                    val secondChanged = composerImpl.f(second)
                    var storedSecondClick = composerImpl.L()
                    if (secondChanged || storedSecondClick === empty) {
                        // Here "Cancel" runs secondAction, the reverse of variant 0, where
                        // "Cancel" runs firstAction.
                        storedSecondClick = ClickCallback(second, 10)
                        composerImpl.f0(storedSecondClick)
                    }
                    val secondClick = storedSecondClick as Function0<*>
                    composerImpl.p(false)
                    val cancelPadded = androidx.compose.foundation.layout.b_2.c(
                        androidx.compose.foundation.layout.b_2.e(
                            androidx.compose.foundation.c_2.b(cancelBackground, cancelSource, cancelIndication, false, secondClick, 28),
                            dp12, 0.0f, 2
                        ),
                        dp4
                    )
                    val cancelPolicy = z.m_2.e(center, false)
                    // cancel button box
                    val cancelKey = composerImpl.P
                    val cancelLocals = composerImpl.m()
                    val cancelMaterialized = Y.m_2.d(composer, cancelPadded)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    M.d_2.D(composer, cancelPolicy, setMeasurePolicy)
                    M.d_2.D(composer, cancelLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != cancelKey) {
                        androidx.fragment.app.C0_2.p(cancelKey, composerImpl, cancelKey, setKeyHash)
                    }
                    M.d_2.D(composer, cancelMaterialized, setModifier)
                    val cancelTextSize = R3.v0_2.u(14)
                    val cancelTextColor = f0.L_2.d(4278499326L)
                    J.X0_2.b(
                        "Cancel", androidx.compose.foundation.layout.c_2.m(base), cancelTextColor, cancelTextSize, null, null,
                        null, 0L, P0.f_2(3), 0L, 0, false, 0, 0, null, composer, 3510, 0, 130544
                    )
                    // These four calls close the cancel box, the row, the column and the card,
                    // innermost first.
                    composerImpl.p(true)
                    composerImpl.p(true)
                    composerImpl.p(true)
                    composerImpl.p(true)
                }
            }
            else -> {
                // skip when nothing changed since the last composition
                if ((changed and 3) == 2 && (composer as M.q_2).C()) {
                    (composer as M.q_2).Q()
                } else {
                    val base = Y.i_2.a
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                    val dp24 = 24f
                    val paddedFill = androidx.compose.foundation.layout.b_2.c(fill, dp24)
                    val cardColor = f0.L_2.d(4280033849L)
                    val dp12 = 12f
                    val cardModifier = a.a_2.m(
                        androidx.compose.foundation.a_2.a(paddedFill, cardColor, E.f_2.a(dp12)),
                        E.f_2.a(dp24)
                    )
                    val cardPolicy = z.m_2.e(Y.a_2.a, false)
                    val composerImpl = composer as M.q_2
                    // outer card box
                    val cardKey = composerImpl.P
                    val cardLocals = composerImpl.m()
                    val cardMaterialized = Y.m_2.d(composer, cardModifier)
                    val factory = x0.j.b
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    val setMeasurePolicy = x0.j.e
                    M.d_2.D(composer, cardPolicy, setMeasurePolicy)
                    val setLocals = x0.j.d
                    M.d_2.D(composer, cardLocals, setLocals)
                    val setKeyHash = x0.j.f
                    if (composerImpl.O || composerImpl.L() != cardKey) {
                        androidx.fragment.app.C0_2.p(cardKey, composerImpl, cardKey, setKeyHash)
                    }
                    val setModifier = x0.j.c
                    M.d_2.D(composer, cardMaterialized, setModifier)
                    val dp16 = 16f
                    // The column padding is built from fill rather than base, unlike the other two
                    // variants.
                    val columnPadding = androidx.compose.foundation.layout.b_2.c(fill, dp16)
                    val columnAlignment = Y.a_2.m
                    val columnPolicy = z.q_2.a(z.i_2.c, columnAlignment, composer, 48)
                    // content column
                    val columnKey = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val columnMaterialized = Y.m_2.d(composer, columnPadding)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    M.d_2.D(composer, columnPolicy, setMeasurePolicy)
                    M.d_2.D(composer, columnLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != columnKey) {
                        androidx.fragment.app.C0_2.p(columnKey, composerImpl, columnKey, setKeyHash)
                    }
                    M.d_2.D(composer, columnMaterialized, setModifier)
                    val titleSize = R3.v0_2.u(24)
                    val textColor = f0.v_2.c
                    // The title and message are the only texts in this class given a font family.
                    // The button labels keep the default.
                    val titleFontFamily = R3.v0_2.c(appFont())
                    val titleWeight = J0.z_2.v
                    J.X0_2.b(
                        "Confirmation !", androidx.compose.foundation.layout.b_2.e(base, 0.0f, dp12, 1), textColor, titleSize,
                        null, titleWeight, titleFontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 200118, 0, 130960
                    )
                    val messageSize = R3.v0_2.u(16)
                    val messageColor = f0.L_2.d(4292335575L)
                    val messageWeight = J0.z_2.t
                    val messageFontFamily = R3.v0_2.c(appFont())
                    J.X0_2.b(
                        "Are you sure you want to close this test session?",
                        androidx.compose.foundation.layout.b_2.e(base, 0.0f, dp12, 1), messageColor, messageSize, null,
                        messageWeight, messageFontFamily, 0L, P0.f_2(5), 0L, 0, false, 0, 0, null, composer, 200118, 0, 130448
                    )
                    l1.b_2.a(composer, androidx.compose.foundation.layout.c_2.d(base, dp16))
                    val rowPolicy = z.M_2.a(z.i_2.b, Y.a_2.j, composer, 6)
                    // button row
                    val rowKey = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowMaterialized = Y.m_2.d(composer, fill)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    M.d_2.D(composer, rowPolicy, setMeasurePolicy)
                    M.d_2.D(composer, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != rowKey) {
                        androidx.fragment.app.C0_2.p(rowKey, composerImpl, rowKey, setKeyHash)
                    }
                    M.d_2.D(composer, rowMaterialized, setModifier)
                    // This box carries only the 12 padding. The clickable sits on the Text's own
                    // modifier further down, so the 12 padding lies outside the touch area.
                    val cancelBoxModifier = androidx.compose.foundation.layout.b_2.c(
                        androidx.compose.foundation.layout.c_2.m(base), dp12
                    )
                    val center = Y.a_2.f
                    val cancelPolicy = z.m_2.e(center, false)
                    // cancel button box
                    val cancelKey = composerImpl.P
                    val cancelLocals = composerImpl.m()
                    val cancelMaterialized = Y.m_2.d(composer, cancelBoxModifier)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    M.d_2.D(composer, cancelPolicy, setMeasurePolicy)
                    M.d_2.D(composer, cancelLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != cancelKey) {
                        androidx.fragment.app.C0_2.p(cancelKey, composerImpl, cancelKey, setKeyHash)
                    }
                    M.d_2.D(composer, cancelMaterialized, setModifier)
                    val cancelTextColor = f0.L_2.d(4278499326L)
                    val cancelBase = androidx.compose.foundation.layout.c_2.m(base)
                    val dp48 = 48f
                    // The clip uses the 48 shape and the background uses the rectangle shape.
                    // Because the clip is outside the background, the button still draws fully
                    // rounded.
                    val cancelClipped = a.a_2.m(cancelBase, E.f_2.a(dp48))
                    val cancelColor = f0.L_2.d(4279841100L)
                    val rectangleShape = f0.L_2.a_3
                    val cancelBackground = androidx.compose.foundation.a_2.a(cancelClipped, cancelColor, rectangleShape)
                    composerImpl.V(-377669196)
                    val storedCancelSource = composerImpl.L()
                    val empty = M.l_2.a
                    // empty is read here for the first time in this branch. Every later empty
                    // check in this branch depends on this declaration.
                    val cancelSource = (if (storedCancelSource === empty) u.H_2.i(composerImpl) else storedCancelSource) as y.i_2
                    composerImpl.p(false)
                    val cancelIndication = J.C0_2.a(true, Float.NaN, textColor)
                    composerImpl.V(-377663777)
                    val first = firstAction
                    val firstChanged = composerImpl.f(first)
                    var storedFirstClick = composerImpl.L()
                    if (firstChanged || storedFirstClick === empty) {
                        storedFirstClick = ClickCallback(first, 14)
                        composerImpl.f0(storedFirstClick)
                    }
                    val firstClick = storedFirstClick as Function0<*>
                    composerImpl.p(false)
                    // Unlike variants 0 and 1, this clickable has no draw block in its chain.
                    val cancelClickable = androidx.compose.foundation.c_2.b(
                        cancelBackground, cancelSource, cancelIndication, false, firstClick, 28
                    )
                    val dp6 = 6f
                    // Padding is added after the clickable, so both insets sit inside the touch
                    // area. That gives 6 + 4 = 10 on the padded axis and 4 on the other.
                    val cancelPadded = androidx.compose.foundation.layout.b_2.e(cancelClickable, dp6, 0.0f, 2)
                    val dp4 = 4f
                    J.X0_2.b(
                        "Cancel", androidx.compose.foundation.layout.b_2.c(cancelPadded, dp4), cancelTextColor, 0L, null, null,
                        null, 0L, P0.f_2(3), 0L, 0, false, 0, 0, null, composer, 390, 0, 130552
                    )
                    // Closes the cancel box before the confirm box is opened beside it in the row.
                    composerImpl.p(true)
                    val confirmBoxModifier = androidx.compose.foundation.layout.b_2.c(
                        androidx.compose.foundation.layout.c_2.m(base), dp12
                    )
                    val confirmPolicy = z.m_2.e(center, false)
                    // confirm button box
                    val confirmKey = composerImpl.P
                    val confirmLocals = composerImpl.m()
                    val confirmMaterialized = Y.m_2.d(composer, confirmBoxModifier)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.i0()
                    }
                    M.d_2.D(composer, confirmPolicy, setMeasurePolicy)
                    M.d_2.D(composer, confirmLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != confirmKey) {
                        androidx.fragment.app.C0_2.p(confirmKey, composerImpl, confirmKey, setKeyHash)
                    }
                    M.d_2.D(composer, confirmMaterialized, setModifier)
                    val confirmTextColor = f0.L_2.d(4278499326L)
                    // confirmBackground is built from base, not from confirmBoxModifier. That
                    // keeps the 12 box padding outside the clickable, as with "Cancel".
                    val confirmBackground = androidx.compose.foundation.a_2.a(
                        a.a_2.m(androidx.compose.foundation.layout.c_2.m(base), E.f_2.a(dp48)),
                        f0.L_2.d(4279841100L), rectangleShape
                    )
                    composerImpl.V(-377632396)
                    val storedConfirmSource = composerImpl.L()
                    val confirmSource = (if (storedConfirmSource === empty) u.H_2.i(composerImpl) else storedConfirmSource) as y.i_2
                    composerImpl.p(false)
                    val confirmIndication = J.C0_2.a(true, Float.NaN, textColor)
                    composerImpl.V(-377626976)
                    val second = secondAction
                    val secondChanged = composerImpl.f(second)
                    var storedSecondClick = composerImpl.L()
                    if (secondChanged || storedSecondClick === empty) {
                        // In this variant "Confirm" runs secondAction and "Cancel" runs
                        // firstAction.
                        storedSecondClick = ClickCallback(second, 15)
                        composerImpl.f0(storedSecondClick)
                    }
                    val secondClick = storedSecondClick as Function0<*>
                    composerImpl.p(false)
                    J.X0_2.b(
                        "Confirm",
                        androidx.compose.foundation.layout.b_2.c(
                            androidx.compose.foundation.layout.b_2.e(
                                androidx.compose.foundation.c_2.b(confirmBackground, confirmSource, confirmIndication, false, secondClick, 28),
                                dp6, 0.0f, 2
                            ),
                            dp4
                        ),
                        confirmTextColor, 0L, null, null, null, 0L,
                        P0.f_2(3), 0L, 0, false, 0, 0, null, composer, 390, 0, 130552
                    )
                    // These four calls close the confirm box, the row, the column and the card,
                    // innermost first.
                    composerImpl.p(true)
                    composerImpl.p(true)
                    composerImpl.p(true)
                    composerImpl.p(true)
                }
            }
        }
    }
}
