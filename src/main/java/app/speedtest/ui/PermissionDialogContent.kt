/*
 * Draws one of three dialog cards (a notification-permission request, a delete confirmation or a
 * close-session confirmation) as a function of a Composer and a changed mask that emits layout
 * nodes straight through Composer calls. The constructor fixes the two action lambdas and the
 * variant. invoke picks a branch by variant, then either skips or builds a card box holding a
 * column with a title, a message, spacers and a row of two buttons. Each button pairs a remembered
 * MutableInteractionSource and a ripple with a remembered ClickCallback built around one of the
 * lambdas. All of this state sits in the composer's slot table and is read back by position, so
 * the order of rememberedValue, changed and node calls must be the same on every pass of a branch;
 * the file-level opt-in permits these InternalComposeApi calls.
 */
@file:OptIn(InternalComposeApi::class)

package app.speedtest.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.speedtest.theme.appFont
import compose.bridge.ComposerCalls
import compose.bridge.NodeSetters
import compose.bridge.maybeCachedBoxMeasurePolicy
import compose.bridge.setNodeProperty

// Variant 0 -> "Notification Permission needed"
// Variant 1 -> "Are you Sure!" delete confirmation
// Variant else -> "Confirmation !" close test session
class PermissionDialogContent @JvmOverloads constructor(
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    val variant: Int = 0
) : (Composer, Int) -> Unit {
    /**
     * Which button runs which action depends on the variant, so callers must pass the two lambdas
     * in the matching order. In variant 0, firstAction runs on "Cancel" and secondAction on "Grant
     * Permission". In variant 1, firstAction runs on "Delete" and secondAction on "Cancel". In
     * every other variant, firstAction runs on "Cancel" and secondAction on "Confirm". Any variant
     * other than 0 or 1, including negatives, shows the close-session layout.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // variant is a val, so one instance takes the same branch on every call. The three
        // branches share no code: each declares its own modifiers, policies and setters and opens
        // its own node tree, so a layout change in one branch does not reach the others.
        when (variant) {
            // Only the low two bits of changed are tested. A value such as 2 or 6 (6 and 3 = 2)
            // can skip, and only if the composer is skipping. Values such as 0, 1 or 3 always lay the
            // dialog out again.
            0 -> {
                // skip when nothing changed since the last composition
                if ((changed and 3) == 2 && composer.skipping) {
                    // On this path no node is touched and no remembered slot is read, so the
                    // dialog keeps everything the last full pass stored, including the
                    // ClickCallback objects built from that pass's lambdas.
                    composer.skipToGroupEnd()
                } else {
                    // fill is used twice: as the base of the card modifier and, through
                    // rowMaterialized, as the button row's own modifier, so editing it changes
                    // both widths.
                    val fill = Modifier.fillMaxWidth()
                    val dp24 = 24f
                    // padding comes before background in the chain, so these 24 dp are empty
                    // margin around the coloured card, not space inside it.
                    val paddedFill = fill.padding(dp24.dp)
                    // The card and the Cancel button's background (cancelColor) use the same
                    // colour value; changing one without the other makes the Cancel button differ
                    // from the card.
                    val cardColor = Color(4280033849L)
                    val dp12 = 12f
                    // background draws with 12 dp corners, while the later 24 dp clip shapes only
                    // what comes after it, which is the card's children; wrapContentHeight lets
                    // the card take the height of its content.
                    val cardModifier = paddedFill
                        .background(cardColor, RoundedCornerShape(dp12.dp))
                        .clip(RoundedCornerShape(dp24.dp))
                        .wrapContentHeight()
                    // Alignment.TopStart places the column at the card's top start corner. Every
                    // box in this class gets its policy from maybeCachedBoxMeasurePolicy with
                    // false; only the alignment differs, TopStart for cards and CenterEnd for
                    // buttons.
                    val cardPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // outer card box
                    val cardKey = composer.compoundKeyHash
                    val cardLocals = composer.currentCompositionLocalMap
                    // The node receives cardMaterialized, not cardModifier, through setModifier
                    // further down.
                    val cardMaterialized = ComposerCalls.materializeModifier(composer, cardModifier)
                    // factory is read once and handed to createNode for every node this branch
                    // creates: card, column, row and both button boxes.
                    val factory = NodeSetters.factory
                    // Every startReusableNode() in this branch is matched by a later endNode(), closed
                    // innermost first. The nesting is card, column, row, then one box per button. Moving
                    // or removing a box means moving or removing its endNode() too.
                    composer.startReusableNode()
                    // inserting is true on the first pass at this position, and createNode then
                    // builds a fresh node from factory. On recompositions useNode picks up the
                    // node already in the tree, and the setNodeProperty calls that follow update
                    // it in place.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    // setNodeProperty receives the composer, the new value and the matching setter
                    // from NodeSetters; locals and the modifier are set the same way below.
                    setNodeProperty(composer, cardPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    setNodeProperty(composer, cardLocals, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // cardKey is read from compoundKeyHash before startReusableNode() and compared here
                    // after it. Every box below repeats this read-before-open order.
                    if (composer.inserting || composer.rememberedValue() != cardKey) {
                        // The hash is remembered in its own slot so that apply, which runs
                        // setKeyHash on the node, fires only on insert or when compoundKeyHash
                        // differs from the stored value. While inserting, the || short-circuits
                        // and the slot is only written, not read.
                        composer.updateRememberedValue(cardKey)
                        composer.apply(cardKey, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    // Setting the modifier last, after measure policy, locals and key hash, is the
                    // order every node in this class follows.
                    setNodeProperty(composer, cardMaterialized, setModifier)
                    val dp16 = 16f
                    // This 16 dp is inner space between the card edge and the column content. With
                    // the title's own 12 dp top padding, the title text starts 16 + 12 = 28 dp
                    // below the card's top edge.
                    val columnPadding = Modifier.padding(dp16.dp)
                    val columnAlignment = Alignment.Start
                    // Arrangement.Top with Alignment.Start stacks the column's children from the
                    // top along the start edge.
                    val columnPolicy = ComposerCalls.columnMeasurePolicy(Arrangement.Top, columnAlignment, composer, 48)
                    // content column
                    val columnKey = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = ComposerCalls.materializeModifier(composer, columnPadding)
                    // The column opens inside the card, so every node emitted until the column's
                    // endNode becomes a column child, and the card's endNode must stay after it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, columnPolicy, setMeasurePolicy)
                    setNodeProperty(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        composer.updateRememberedValue(columnKey)
                        composer.apply(columnKey, setKeyHash)
                    }
                    setNodeProperty(composer, columnMaterialized, setModifier)
                    val titleSize = 24.sp
                    val textColor = Color.White
                    val titleWeight = FontWeight.Bold
                    // Arguments are positional, so adding or dropping one shifts every later
                    // value. The vertical 12 dp padding on both title and message gives a 24 dp
                    // gap between them, 12 below the title plus 12 above the message.
                    ComposerCalls.text(
                        "Notification Permission needed",
                        Modifier.padding(vertical = dp12.dp), textColor, titleSize, null,
                        titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200118, 0, 131024
                    )
                    // The message uses 16 sp against the title's 24 sp, with its own colour value,
                    // separate from the card's.
                    val messageSize = 16.sp
                    val messageColor = Color(4292335575L)
                    val messageWeight = FontWeight.Normal
                    // Unlike the title, which passes null at that position, the message passes
                    // TextAlign.Start.
                    ComposerCalls.text(
                        "This app requires notification permission to show internet speed",
                        Modifier.padding(vertical = dp12.dp), messageColor, messageSize, null,
                        messageWeight, null, 0L, TextAlign.Start, 0L, 0, false, 0, 0, null, composer, 200118, 0, 130512
                    )
                    // This spacer adds 16 dp below the message's own 12 dp bottom padding, so the
                    // button row starts 12 + 16 = 28 dp under the message text.
                    ComposerCalls.spacer(composer, Modifier.height(dp16.dp))
                    // Arrangement.End pushes both buttons to the row's end edge, and
                    // CenterVertically centres each of them within the row's height.
                    val rowPolicy = ComposerCalls.rowMeasurePolicy(Arrangement.End, Alignment.CenterVertically, composer, 54)
                    // button row
                    val rowKey = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    // Because the row fills the column width, Arrangement.End has room to move the
                    // buttons to the far end; a row that wrapped its content would sit at the
                    // column's start.
                    val rowMaterialized = ComposerCalls.materializeModifier(composer, fill)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, rowPolicy, setMeasurePolicy)
                    setNodeProperty(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKey) {
                        composer.updateRememberedValue(rowKey)
                        composer.apply(rowKey, setKeyHash)
                    }
                    setNodeProperty(composer, rowMaterialized, setModifier)
                    // The Cancel chain is built in steps: size, draw block, clip, background,
                    // clickable, then padding. The order matters because each modifier wraps the
                    // ones after it.
                    val cancelBase = Modifier.wrapContentSize()
                    // Each startReplaceGroup(key) is closed by endReplaceGroup() before the next one. The
                    // integer keys are distinct at every site in this class.
                    composer.startReplaceGroup(-717351166)
                    // The first rememberedValue in this group returns Composer.Empty on the first
                    // pass and the stored draw block on later ones.
                    var storedDraw = composer.rememberedValue()
                    val empty = Composer.Empty
                    // OutlineDrawBlock(5) takes nothing from this class, so it is built only when the
                    // stored value is still empty and reused on later passes.
                    if (storedDraw === empty) {
                        storedDraw = OutlineDrawBlock(5)
                        composer.updateRememberedValue(storedDraw)
                    }
                    // The cast relies on this slot holding what the same group stored before;
                    // adding or moving remembered reads above it would put a different object
                    // here.
                    val drawFunction = storedDraw as ContentDrawScope.() -> Unit
                    composer.endReplaceGroup()
                    // drawWithContent sits outside the clip, so whatever the draw block draws is
                    // not cut by the 24 dp rounded clip, while the background, ripple and label
                    // after it are.
                    val cancelClipped = cancelBase.drawWithContent(drawFunction).clip(RoundedCornerShape(dp24.dp))
                    val cancelColor = Color(4280033849L)
                    // The background is drawn with RectangleShape and gets its rounded outline
                    // from the clip in front of it.
                    val cancelBackground = cancelClipped.background(cancelColor, RectangleShape)
                    // The MutableInteractionSource is remembered so the clickable and its ripple
                    // share one source that lives across passes; it has a separate replace group
                    // after the draw block's.
                    composer.startReplaceGroup(-717327865)
                    val storedCancelSource = composer.rememberedValue()
                    val cancelSource = (if (storedCancelSource === empty) {
                        MutableInteractionSource().also { composer.updateRememberedValue(it) }
                    } else {
                        storedCancelSource
                    }) as MutableInteractionSource
                    composer.endReplaceGroup()
                    // ripple(true, Dp.Unspecified, textColor) asks for a bounded ripple with the
                    // default radius, tinted with textColor, which is Color.White here.
                    val cancelIndication = ripple(true, Dp.Unspecified, textColor)
                    composer.startReplaceGroup(-717322441)
                    val first = firstAction
                    // composer.changed records first in the slot table and reports whether it
                    // differs from the value recorded last pass. It runs before rememberedValue
                    // and unconditionally, so both slots are consumed in the same order on every
                    // pass.
                    val firstChanged = composer.changed(first)
                    var storedFirstClick = composer.rememberedValue()
                    // The callback is rebuilt when the lambda changed or on the first pass;
                    // otherwise the stored ClickCallback is reused. A parent that passes the same
                    // lambda instance each time keeps one ClickCallback, while a new lambda object
                    // not equal to the old one replaces it.
                    if (firstChanged || storedFirstClick === empty) {
                        storedFirstClick = ClickCallback(first, 3)
                        composer.updateRememberedValue(storedFirstClick)
                    }
                    val firstClick = storedFirstClick as () -> Unit
                    composer.endReplaceGroup()
                    // clickable comes before the paddings, so the 12 dp horizontal and 4 dp
                    // all-round padding are part of the touch and ripple area; the label sits 12 +
                    // 4 = 16 dp from each side edge and 4 dp from top and bottom.
                    val cancelClickable = cancelBackground
                        .clickable(cancelSource, cancelIndication, onClick = firstClick)
                        .padding(horizontal = dp12.dp)
                    val dp4 = 4f
                    val cancelPadded = cancelClickable.padding(dp4.dp)
                    val centerEnd = Alignment.CenterEnd
                    // Both button boxes in this branch use CenterEnd for their content.
                    val cancelPolicy = maybeCachedBoxMeasurePolicy(centerEnd, false)
                    // cancel button box
                    val cancelKey = composer.compoundKeyHash
                    val cancelLocals = composer.currentCompositionLocalMap
                    // cancelPadded carries the draw block, clip, background and clickable, and it
                    // is set on the button box itself, so the whole box is the touch target, not
                    // just the label.
                    val cancelMaterialized = ComposerCalls.materializeModifier(composer, cancelPadded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, cancelPolicy, setMeasurePolicy)
                    setNodeProperty(composer, cancelLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != cancelKey) {
                        composer.updateRememberedValue(cancelKey)
                        composer.apply(cancelKey, setKeyHash)
                    }
                    setNodeProperty(composer, cancelMaterialized, setModifier)
                    // Both button labels in this branch share this colour value, and they pass 0L
                    // where the title and message pass an sp size.
                    val cancelTextColor = Color(4278499326L)
                    ComposerCalls.text(
                        "Cancel", Modifier.wrapContentSize(), cancelTextColor, 0L, null, null, null, 0L,
                        TextAlign.Center, 0L, 0, false, 0, 0, null, composer, 438, 0, 130552
                    )
                    // This endNode closes only the Cancel box; the spacer after it is emitted into
                    // the row, between the two buttons.
                    composer.endNode()
                    // 12 dp of horizontal space separate the Cancel and Grant Permission touch
                    // areas.
                    ComposerCalls.spacer(composer, Modifier.width(dp12.dp))
                    // Unlike Cancel, Grant Permission has no drawWithContent step, and its
                    // background colour value differs from the card's.
                    val grantBackground = Modifier
                        .wrapContentSize()
                        .clip(RoundedCornerShape(dp24.dp))
                        .background(Color(4279841100L), RectangleShape)
                    // Each button owns its own interaction source, so pressing one does not drive
                    // the other's ripple.
                    composer.startReplaceGroup(-717289721)
                    val storedGrantSource = composer.rememberedValue()
                    val grantSource = (if (storedGrantSource === empty) {
                        MutableInteractionSource().also { composer.updateRememberedValue(it) }
                    } else {
                        storedGrantSource
                    }) as MutableInteractionSource
                    composer.endReplaceGroup()
                    val grantIndication = ripple(true, Dp.Unspecified, textColor)
                    composer.startReplaceGroup(-717284288)
                    val second = secondAction
                    // Same changed-then-remember order as Cancel: secondAction is recorded on
                    // every pass, and its ClickCallback is rebuilt only on change or on the first
                    // pass.
                    val secondChanged = composer.changed(second)
                    var storedSecondClick = composer.rememberedValue()
                    if (secondChanged || storedSecondClick === empty) {
                        storedSecondClick = ClickCallback(second, 4)
                        composer.updateRememberedValue(storedSecondClick)
                    }
                    val secondClick = storedSecondClick as () -> Unit
                    composer.endReplaceGroup()
                    // Same inset as Cancel: 16 dp horizontally and 4 dp vertically between the
                    // pill edge and the label, all inside the clickable.
                    val grantPadded = grantBackground
                        .clickable(grantSource, grantIndication, onClick = secondClick)
                        .padding(horizontal = dp12.dp)
                        .padding(dp4.dp)
                    // maybeCachedBoxMeasurePolicy is called again with the same CenterEnd and
                    // false rather than reusing cancelPolicy.
                    val grantPolicy = maybeCachedBoxMeasurePolicy(centerEnd, false)
                    // grant button box
                    val grantKey = composer.compoundKeyHash
                    val grantLocals = composer.currentCompositionLocalMap
                    val grantMaterialized = ComposerCalls.materializeModifier(composer, grantPadded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, grantPolicy, setMeasurePolicy)
                    setNodeProperty(composer, grantLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != grantKey) {
                        composer.updateRememberedValue(grantKey)
                        composer.apply(grantKey, setKeyHash)
                    }
                    setNodeProperty(composer, grantMaterialized, setModifier)
                    // The label colour value matches the Cancel label's.
                    val grantTextColor = Color(4278499326L)
                    ComposerCalls.text(
                        "Grant Permission", Modifier.wrapContentSize(), grantTextColor, 0L, null, null,
                        null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, composer, 438, 0, 130552
                    )
                    // These four endNode calls close, in order, the Grant Permission box, the row,
                    // the column and the card. With the Cancel box's close earlier that makes
                    // five, matching the five startReusableNode calls in this branch.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                }
            }
            1 -> {
                // skip when nothing changed since the last composition
                if ((changed and 3) == 2 && composer.skipping) {
                    // Same skip rule as variant 0; on a skip the Delete and Cancel callbacks from
                    // the last full pass stay in place.
                    composer.skipToGroupEnd()
                } else {
                    val fill = Modifier.fillMaxWidth()
                    val dp16 = 16f
                    // This card's outer margin is 16 dp instead of the 24 dp the other two
                    // variants use, and no wrapContentHeight follows.
                    val paddedFill = fill.padding(dp16.dp)
                    val cardColor = Color(4280033849L)
                    val dp12 = 12f
                    val cardBackground = paddedFill.background(cardColor, RoundedCornerShape(dp12.dp))
                    val dp24 = 24f
                    // As in variant 0, the 12 dp corners belong to the background and the 24 dp
                    // clip shapes only the children.
                    val cardModifier = cardBackground.clip(RoundedCornerShape(dp24.dp))
                    val cardPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // outer card box
                    val cardKey = composer.compoundKeyHash
                    val cardLocals = composer.currentCompositionLocalMap
                    val cardMaterialized = ComposerCalls.materializeModifier(composer, cardModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    setNodeProperty(composer, cardPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    setNodeProperty(composer, cardLocals, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != cardKey) {
                        composer.updateRememberedValue(cardKey)
                        composer.apply(cardKey, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    setNodeProperty(composer, cardMaterialized, setModifier)
                    // Inner padding is 12 dp here, against 16 dp in the other variants.
                    val columnPadding = Modifier.padding(dp12.dp)
                    val columnAlignment = Alignment.Start
                    val columnPolicy = ComposerCalls.columnMeasurePolicy(Arrangement.Top, columnAlignment, composer, 48)
                    // content column
                    val columnKey = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = ComposerCalls.materializeModifier(composer, columnPadding)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, columnPolicy, setMeasurePolicy)
                    setNodeProperty(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        composer.updateRememberedValue(columnKey)
                        composer.apply(columnKey, setKeyHash)
                    }
                    setNodeProperty(composer, columnMaterialized, setModifier)
                    val titleSize = 24.sp
                    val textColor = Color.White
                    // The title passes null for its modifier, so it has no vertical padding; the
                    // spacer below supplies the gap instead.
                    ComposerCalls.text(
                        "Are you Sure!", null, textColor, titleSize, null, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 200070, 0, 131026
                    )
                    // This 8 dp spacer is the whole title-to-message gap here, against the 24 dp
                    // that the text paddings make in variant 0.
                    ComposerCalls.spacer(composer, Modifier.height(8.dp))
                    val messageSize = 14.sp
                    // The message is 14 sp, smaller than the 16 sp of the other variants, and also
                    // has no padding of its own.
                    ComposerCalls.text(
                        "Are you confident that you wish to delete.", null, Color(4292335575L), messageSize, null,
                        FontWeight.Normal, null, 0L, TextAlign.Start, 0L, 0, false, 0, 0, null, composer, 200070, 0, 130514
                    )
                    ComposerCalls.spacer(composer, Modifier.height(dp16.dp))
                    // The row is at least 56 dp tall and keeps its buttons 16 dp from each side
                    // edge. With CenterVertically, a button exactly 40 dp high sits (56 - 40) / 2
                    // = 8 dp from the row's top and bottom.
                    val rowModifier = fill.heightIn(min = 56.dp).padding(horizontal = dp16.dp)
                    val rowAlignment = Alignment.CenterVertically
                    val rowPolicy = ComposerCalls.rowMeasurePolicy(Arrangement.End, rowAlignment, composer, 54)
                    // button row
                    val rowKey = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = ComposerCalls.materializeModifier(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, rowPolicy, setMeasurePolicy)
                    setNodeProperty(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKey) {
                        composer.updateRememberedValue(rowKey)
                        composer.apply(rowKey, setKeyHash)
                    }
                    setNodeProperty(composer, rowMaterialized, setModifier)
                    val deleteBase = Modifier.wrapContentSize()
                    val dp40 = 40f
                    // heightIn(min = 40) sets a floor on the button height; because it comes
                    // before clickable and padding, the 4 dp label padding falls inside that
                    // height.
                    val deleteSized = deleteBase.heightIn(min = dp40.dp)
                    composer.startReplaceGroup(-2032168136)
                    var storedDraw = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (storedDraw === empty) {
                        // Like the draw block in variant 0, OutlineDrawBlock(10) is built once while the
                        // stored value is empty and reused afterwards.
                        storedDraw = OutlineDrawBlock(10)
                        composer.updateRememberedValue(storedDraw)
                    }
                    val drawFunction = storedDraw as ContentDrawScope.() -> Unit
                    composer.endReplaceGroup()
                    // As in variant 0, the draw block sits outside the 24 dp clip and is not
                    // trimmed by it.
                    val deleteClipped = deleteSized.drawWithContent(drawFunction).clip(RoundedCornerShape(dp24.dp))
                    val deleteColor = Color(4280033849L)
                    val deleteBackground = deleteClipped.background(deleteColor, RectangleShape)
                    composer.startReplaceGroup(-2032143331)
                    val storedDeleteSource = composer.rememberedValue()
                    val deleteSource = (if (storedDeleteSource === empty) {
                        MutableInteractionSource().also { composer.updateRememberedValue(it) }
                    } else {
                        storedDeleteSource
                    }) as MutableInteractionSource
                    composer.endReplaceGroup()
                    val deleteIndication = ripple(true, Dp.Unspecified, textColor)
                    composer.startReplaceGroup(-2032137647)
                    val first = firstAction
                    // Delete is emitted first in the row, so it comes before Cancel in layout
                    // order, and it is the button that takes firstAction.
                    val firstChanged = composer.changed(first)
                    var storedFirstClick = composer.rememberedValue()
                    if (firstChanged || storedFirstClick === empty) {
                        // Only first and the number 9 go into this ClickCallback. It is stored in
                        // the slot just read, replacing any older one.
                        storedFirstClick = ClickCallback(first, 9)
                        composer.updateRememberedValue(storedFirstClick)
                    }
                    val firstClick = storedFirstClick as () -> Unit
                    composer.endReplaceGroup()
                    // As in variant 0, the 12 dp and 4 dp paddings follow clickable, so the label
                    // sits 16 dp in from each side and 4 dp from top and bottom, within the 40 dp
                    // minimum.
                    val deleteClickable = deleteBackground
                        .clickable(deleteSource, deleteIndication, onClick = firstClick)
                        .padding(horizontal = dp12.dp)
                    val dp4 = 4f
                    val deletePadded = deleteClickable.padding(dp4.dp)
                    val centerEnd = Alignment.CenterEnd
                    val deletePolicy = maybeCachedBoxMeasurePolicy(centerEnd, false)
                    // delete button box
                    val deleteKey = composer.compoundKeyHash
                    val deleteLocals = composer.currentCompositionLocalMap
                    val deleteMaterialized = ComposerCalls.materializeModifier(composer, deletePadded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, deletePolicy, setMeasurePolicy)
                    setNodeProperty(composer, deleteLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != deleteKey) {
                        composer.updateRememberedValue(deleteKey)
                        composer.apply(deleteKey, setKeyHash)
                    }
                    setNodeProperty(composer, deleteMaterialized, setModifier)
                    val deleteTextSize = 14.sp
                    val deleteTextColor = Color(4278499326L)
                    ComposerCalls.text(
                        "Delete", Modifier.wrapContentSize(), deleteTextColor, deleteTextSize, null, null,
                        null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, composer, 3510, 0, 130544
                    )
                    // Closes the Delete box; the spacer that follows is the row's next child.
                    composer.endNode()
                    // 16 dp between the buttons here, against 12 dp in variant 0.
                    ComposerCalls.spacer(composer, Modifier.width(dp16.dp))
                    // Cancel has the same 40 dp floor and 24 dp clip as Delete, but no draw block
                    // and a different background colour value.
                    val cancelBackground = Modifier
                        .wrapContentSize()
                        .heightIn(min = dp40.dp)
                        .clip(RoundedCornerShape(dp24.dp))
                        .background(Color(4279841100L), RectangleShape)
                    composer.startReplaceGroup(-2032101219)
                    val storedCancelSource = composer.rememberedValue()
                    val cancelSource = (if (storedCancelSource === empty) {
                        MutableInteractionSource().also { composer.updateRememberedValue(it) }
                    } else {
                        storedCancelSource
                    }) as MutableInteractionSource
                    composer.endReplaceGroup()
                    val cancelIndication = ripple(true, Dp.Unspecified, textColor)
                    composer.startReplaceGroup(-2032095799)
                    val second = secondAction
                    val secondChanged = composer.changed(second)
                    var storedSecondClick = composer.rememberedValue()
                    if (secondChanged || storedSecondClick === empty) {
                        // secondAction's callback is rebuilt only when composer.changed reports a
                        // different lambda or the slot is still empty.
                        storedSecondClick = ClickCallback(second, 10)
                        composer.updateRememberedValue(storedSecondClick)
                    }
                    val secondClick = storedSecondClick as () -> Unit
                    composer.endReplaceGroup()
                    // Cancel's label gets the same 16 dp horizontal and 4 dp vertical inset inside
                    // its clickable area.
                    val cancelPadded = cancelBackground
                        .clickable(cancelSource, cancelIndication, onClick = secondClick)
                        .padding(horizontal = dp12.dp)
                        .padding(dp4.dp)
                    val cancelPolicy = maybeCachedBoxMeasurePolicy(centerEnd, false)
                    // cancel button box
                    val cancelKey = composer.compoundKeyHash
                    val cancelLocals = composer.currentCompositionLocalMap
                    val cancelMaterialized = ComposerCalls.materializeModifier(composer, cancelPadded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, cancelPolicy, setMeasurePolicy)
                    setNodeProperty(composer, cancelLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != cancelKey) {
                        composer.updateRememberedValue(cancelKey)
                        composer.apply(cancelKey, setKeyHash)
                    }
                    setNodeProperty(composer, cancelMaterialized, setModifier)
                    val cancelTextSize = 14.sp
                    val cancelTextColor = Color(4278499326L)
                    ComposerCalls.text(
                        "Cancel", Modifier.wrapContentSize(), cancelTextColor, cancelTextSize, null, null,
                        null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, composer, 3510, 0, 130544
                    )
                    // With the Cancel box closed here, the next three endNode calls close the row,
                    // the column and the card, giving five closes for the five opens in this
                    // branch.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                }
            }
            else -> {
                // skip when nothing changed since the last composition
                if ((changed and 3) == 2 && composer.skipping) {
                    // Same skip test as the other branches; a skip here keeps the Cancel and
                    // Confirm callbacks from the last full pass.
                    composer.skipToGroupEnd()
                } else {
                    val fill = Modifier.fillMaxWidth()
                    val dp24 = 24f
                    // 24 dp margin outside the card, as in variant 0, but no wrapContentHeight
                    // follows; the background and clip split corners the same way as the other
                    // variants.
                    val paddedFill = fill.padding(dp24.dp)
                    val cardColor = Color(4280033849L)
                    val dp12 = 12f
                    val cardModifier = paddedFill
                        .background(cardColor, RoundedCornerShape(dp12.dp))
                        .clip(RoundedCornerShape(dp24.dp))
                    val cardPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // outer card box
                    val cardKey = composer.compoundKeyHash
                    val cardLocals = composer.currentCompositionLocalMap
                    val cardMaterialized = ComposerCalls.materializeModifier(composer, cardModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    setNodeProperty(composer, cardPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    setNodeProperty(composer, cardLocals, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != cardKey) {
                        composer.updateRememberedValue(cardKey)
                        composer.apply(cardKey, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    setNodeProperty(composer, cardMaterialized, setModifier)
                    val dp16 = 16f
                    // The column padding is built from fill rather than Modifier, unlike the other two
                    // variants.
                    val columnPadding = fill.padding(dp16.dp)
                    val columnAlignment = Alignment.Start
                    val columnPolicy = ComposerCalls.columnMeasurePolicy(Arrangement.Top, columnAlignment, composer, 48)
                    // content column
                    val columnKey = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = ComposerCalls.materializeModifier(composer, columnPadding)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, columnPolicy, setMeasurePolicy)
                    setNodeProperty(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        composer.updateRememberedValue(columnKey)
                        composer.apply(columnKey, setKeyHash)
                    }
                    setNodeProperty(composer, columnMaterialized, setModifier)
                    val titleSize = 24.sp
                    val textColor = Color.White
                    // A new FontFamily is built from appFont() on each non-skipped pass, for both
                    // the title and the message; only this branch sets a font family.
                    val titleFontFamily = FontFamily(appFont())
                    val titleWeight = FontWeight.Bold
                    ComposerCalls.text(
                        "Confirmation !", Modifier.padding(vertical = dp12.dp), textColor, titleSize,
                        null, titleWeight, titleFontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 200118, 0, 130960
                    )
                    val messageSize = 16.sp
                    val messageColor = Color(4292335575L)
                    val messageWeight = FontWeight.Normal
                    val messageFontFamily = FontFamily(appFont())
                    ComposerCalls.text(
                        "Are you sure you want to close this test session?",
                        Modifier.padding(vertical = dp12.dp), messageColor, messageSize, null,
                        messageWeight, messageFontFamily, 0L, TextAlign.Start, 0L, 0, false, 0, 0, null, composer, 200118, 0, 130448
                    )
                    ComposerCalls.spacer(composer, Modifier.height(dp16.dp))
                    // Alignment.Top, not CenterVertically, aligns the two buttons to the row's
                    // top, and the trailing integer is 6 here rather than 54.
                    val rowPolicy = ComposerCalls.rowMeasurePolicy(Arrangement.End, Alignment.Top, composer, 6)
                    // button row
                    val rowKey = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    // The row again takes fill, so Arrangement.End can push the two boxes to the
                    // far end.
                    val rowMaterialized = ComposerCalls.materializeModifier(composer, fill)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, rowPolicy, setMeasurePolicy)
                    setNodeProperty(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKey) {
                        composer.updateRememberedValue(rowKey)
                        composer.apply(rowKey, setKeyHash)
                    }
                    setNodeProperty(composer, rowMaterialized, setModifier)
                    // Here the box carries only wrapContentSize and 12 dp padding, while the
                    // clickable lives on the Text inside it, so this padding is outside the touch
                    // area. With no spacer between the boxes, the two pills end up 12 + 12 = 24 dp
                    // apart.
                    val cancelBoxModifier = Modifier.wrapContentSize().padding(dp12.dp)
                    val centerEnd = Alignment.CenterEnd
                    val cancelPolicy = maybeCachedBoxMeasurePolicy(centerEnd, false)
                    // cancel button box
                    val cancelKey = composer.compoundKeyHash
                    val cancelLocals = composer.currentCompositionLocalMap
                    // cancelMaterialized holds only the box's size and padding, with no click
                    // handling.
                    val cancelMaterialized = ComposerCalls.materializeModifier(composer, cancelBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, cancelPolicy, setMeasurePolicy)
                    setNodeProperty(composer, cancelLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != cancelKey) {
                        composer.updateRememberedValue(cancelKey)
                        composer.apply(cancelKey, setKeyHash)
                    }
                    // The label's modifier chain is built after the box is opened, so the
                    // remembered slots below sit inside the box's group.
                    setNodeProperty(composer, cancelMaterialized, setModifier)
                    val cancelTextColor = Color(4278499326L)
                    val cancelBase = Modifier.wrapContentSize()
                    val dp48 = 48f
                    // RoundedCornerShape clamps a corner to half the smaller side, so a 48 dp
                    // radius gives fully round pill ends for any label shorter than 96 dp.
                    val cancelClipped = cancelBase.clip(RoundedCornerShape(dp48.dp))
                    val cancelColor = Color(4279841100L)
                    // This background colour value differs from the card's, whereas in variant 0
                    // the Cancel background matches the card.
                    val cancelBackground = cancelClipped.background(cancelColor, RectangleShape)
                    composer.startReplaceGroup(-377669196)
                    val storedCancelSource = composer.rememberedValue()
                    // empty is first needed at this point in this branch, because no draw block is
                    // remembered before it.
                    val empty = Composer.Empty
                    val cancelSource = (if (storedCancelSource === empty) {
                        MutableInteractionSource().also { composer.updateRememberedValue(it) }
                    } else {
                        storedCancelSource
                    }) as MutableInteractionSource
                    composer.endReplaceGroup()
                    val cancelIndication = ripple(true, Dp.Unspecified, textColor)
                    composer.startReplaceGroup(-377663777)
                    val first = firstAction
                    // changed runs before rememberedValue on every pass, which keeps the slot
                    // order for firstAction and its callback fixed.
                    val firstChanged = composer.changed(first)
                    var storedFirstClick = composer.rememberedValue()
                    if (firstChanged || storedFirstClick === empty) {
                        storedFirstClick = ClickCallback(first, 14)
                        composer.updateRememberedValue(storedFirstClick)
                    }
                    val firstClick = storedFirstClick as () -> Unit
                    composer.endReplaceGroup()
                    // The clickable comes after clip and background, so the ripple is bounded to
                    // the rounded pill.
                    val cancelClickable = cancelBackground.clickable(cancelSource, cancelIndication, onClick = firstClick)
                    val dp6 = 6f
                    // 6 dp horizontal plus 4 dp all round gives a 10 dp side inset and a 4 dp top
                    // and bottom inset, both inside the clickable.
                    val cancelPadded = cancelClickable.padding(horizontal = dp6.dp)
                    val dp4 = 4f
                    // The Text carries the whole button modifier and is the only child of the
                    // Cancel box.
                    ComposerCalls.text(
                        "Cancel", cancelPadded.padding(dp4.dp), cancelTextColor, 0L, null, null,
                        null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, composer, 390, 0, 130552
                    )
                    // Closes the Cancel box; Confirm's box opens next as the row's second child,
                    // with no spacer between.
                    composer.endNode()
                    // Same 12 dp box padding as Cancel, outside the touch area.
                    val confirmBoxModifier = Modifier.wrapContentSize().padding(dp12.dp)
                    val confirmPolicy = maybeCachedBoxMeasurePolicy(centerEnd, false)
                    // confirm button box
                    val confirmKey = composer.compoundKeyHash
                    val confirmLocals = composer.currentCompositionLocalMap
                    val confirmMaterialized = ComposerCalls.materializeModifier(composer, confirmBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, confirmPolicy, setMeasurePolicy)
                    setNodeProperty(composer, confirmLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != confirmKey) {
                        composer.updateRememberedValue(confirmKey)
                        composer.apply(confirmKey, setKeyHash)
                    }
                    setNodeProperty(composer, confirmMaterialized, setModifier)
                    val confirmTextColor = Color(4278499326L)
                    // confirmBackground is built from Modifier, not from confirmBoxModifier. That
                    // keeps the 12 box padding outside the clickable, as with "Cancel".
                    val confirmBackground = Modifier
                        .wrapContentSize()
                        .clip(RoundedCornerShape(dp48.dp))
                        .background(Color(4279841100L), RectangleShape)
                    composer.startReplaceGroup(-377632396)
                    val storedConfirmSource = composer.rememberedValue()
                    val confirmSource = (if (storedConfirmSource === empty) {
                        MutableInteractionSource().also { composer.updateRememberedValue(it) }
                    } else {
                        storedConfirmSource
                    }) as MutableInteractionSource
                    composer.endReplaceGroup()
                    val confirmIndication = ripple(true, Dp.Unspecified, textColor)
                    composer.startReplaceGroup(-377626976)
                    val second = secondAction
                    // secondAction is recorded by changed on every pass, and its ClickCallback is
                    // rebuilt only on change or when the slot is empty.
                    val secondChanged = composer.changed(second)
                    var storedSecondClick = composer.rememberedValue()
                    if (secondChanged || storedSecondClick === empty) {
                        storedSecondClick = ClickCallback(second, 15)
                        composer.updateRememberedValue(storedSecondClick)
                    }
                    val secondClick = storedSecondClick as () -> Unit
                    composer.endReplaceGroup()
                    // The clickable chain is built inline in this call, in the same order as
                    // Cancel's: clickable, then 6 dp horizontal padding, then 4 dp padding.
                    ComposerCalls.text(
                        "Confirm",
                        confirmBackground
                            .clickable(confirmSource, confirmIndication, onClick = secondClick)
                            .padding(horizontal = dp6.dp)
                            .padding(dp4.dp),
                        confirmTextColor, 0L, null, null, null, 0L,
                        TextAlign.Center, 0L, 0, false, 0, 0, null, composer, 390, 0, 130552
                    )
                    // These four close Confirm's box, the row, the column and the card. With the
                    // Cancel box's close that makes five, matching the five opens in this branch.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                }
            }
        }
    }
}
