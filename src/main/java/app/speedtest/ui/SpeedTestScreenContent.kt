@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.speedtest.ui

import actions.StateNavAction
import android.content.Context
import helpers.SpeedTestChart
import compose.local.Navigator
import graphics.Colors
import helpers.UiHelpers
import kotlin.jvm.internal.Ref
import layout.ArrangementCompanion
import layout.ButtonShape
import layout.ColumnPolicies
import layout.RowPolicies
import layout.WeightModifiers
import node.NodeSetters
import runtime.Composer
import runtime.ComposerEmptyMarker
import runtime.DefaultComposer
import runtime.MutableState
import runtime.Updates
import runtime.currentLocals
import runtime.end
import runtime.isSkipping
import theme.AppColors
import ui.AlignmentCompanion
import ui.EmptyModifier
import ui.ModifierMaterializer
import widgets.SpeedWidgets

/** Content of the speed test screen: chart, speed rows, ping rows, gauge and dialogs. */
class SpeedTestScreenContent(
    val expanded: MutableState<Boolean>,
    val scope: Navigator,
    val showDialog: MutableState<Boolean>,
    val showProgress: MutableState<Boolean>,
    val downloadHistory: MutableState<List<Float>>,
    val uploadHistory: MutableState<List<Float>>,
    val isBusy: MutableState<Boolean>,
    val isConnected: MutableState<Boolean>,
    val jitterValue: MutableState<Double>,
    val downloadLabel: MutableState<String>,
    val context: Context,
    val isWifi: MutableState<Boolean>,
    val isMobile: MutableState<Boolean>,
    val isTestRunning: MutableState<Boolean>,
    val testJob: Ref.ObjectRef<Any?>,
    val downloadSpeedText: MutableState<Any?>,
    val uploadSpeedText: MutableState<Any?>,
    val pingResult: MutableState<Pair<Long, Double>>
) : Function3<ButtonShape, Composer, Int, Unit> {
    override fun invoke(
        paddingValues: ButtonShape,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as DefaultComposer
        // When bits 6 of changed are zero, the caller gave no stability info for paddingValues.
        // The composer is asked directly: 4 means changed and 2 means unchanged.
        val dirty = if ((changed and 6) == 0) {
            changed or (if (composerImpl.changed(paddingValues)) 4 else 2)
        } else {
            changed
        }
        // The whole body is skipped only when the masked bits equal 18 and the composer allows
        // skipping. Otherwise every node below is emitted again.
        if ((dirty and 0x13) == 18 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
            return
        }

        val modifier = EmptyModifier.INSTANCE
        val fillMaxSize = androidx.compose.foundation.layout.c_2.c
        val rootModifier = androidx.compose.foundation.layout.b_2.b(
            androidx.compose.foundation.a_2.a(fillMaxSize, AppColors.background, Colors.rectangleShape),
            paddingValues
        )
        val topPadding = 12f
        val layoutModifier = androidx.compose.foundation.layout.b_2.f(rootModifier, 0.0f, topPadding, 0.0f, 0.0f, 13)
            .then(fillMaxSize)

        // Outer column
        val columnPolicy = ColumnPolicies.create(
            ArrangementCompanion.columnArrangement,
            AlignmentCompanion.columnAlignment,
            composer,
            48
        )
        val columnKeyHash = composerImpl.compoundKeyHash
        val columnLocals = composerImpl.currentLocals()
        val columnMaterialized = ModifierMaterializer.materialize(composer, layoutModifier)
        val nodeFactory = NodeSetters.factory
        // Each layout node follows the same order: start, create or reuse, then set measure
        // policy, locals, key hash and modifier. Each node is closed by a later end(true).
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = NodeSetters.setMeasurePolicy
        Updates.update(composer, columnPolicy, setMeasurePolicy)
        val setLocals = NodeSetters.setLocals
        Updates.update(composer, columnLocals, setLocals)
        val setKeyHash = NodeSetters.setKeyHash
        // The key hash is written only on insert or when it differs from the remembered value.
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
            androidx.fragment.app.C0_2.p(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = NodeSetters.setModifier
        Updates.update(composer, columnMaterialized, setModifier)

        // Reading the state subscribes this scope to its changes.
        isTestRunning.value
        // A RunAdSlotTimer is started on first composition and again only when the ad view changes.
        val adViewState = testJob.element as androidx.compose.runtime.State<com.google.android.gms.ads.nativead.NativeAdView?>
        val adViewChanged = composerImpl.changed(adViewState.value)
        val timer = composerImpl.rememberedValue()
        if (adViewChanged || timer === ComposerEmptyMarker.EMPTY) {
            composerImpl.updateRememberedValue(RunAdSlotTimer(adViewState, isTestRunning).start())
        }
        SpeedTestChart(modifier, downloadHistory.value, uploadHistory.value, composer, 6, 0)

        // Download / upload row
        val uploadBoxModifier = androidx.compose.foundation.layout.c_2.a
        val horizontalPadding = 28f
        val sectionSpacing = 24f
        val paddedModifier = androidx.compose.foundation.layout.b_2.f(
            androidx.compose.foundation.layout.b_2.e(uploadBoxModifier, horizontalPadding, 0.0f, 2),
            0.0f,
            sectionSpacing,
            0.0f,
            0.0f,
            13
        )
        val rowArrangement = ArrangementCompanion.rowArrangement
        val rowAlignment = AlignmentCompanion.rowAlignment
        val speedRowPolicy = RowPolicies.create(rowArrangement, rowAlignment, composer, 54)
        val speedRowKeyHash = composerImpl.compoundKeyHash
        val speedRowLocals = composerImpl.currentLocals()
        val speedRowMaterialized = ModifierMaterializer.materialize(composer, paddedModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updates.update(composer, speedRowPolicy, setMeasurePolicy)
        Updates.update(composer, speedRowLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != speedRowKeyHash) {
            androidx.fragment.app.C0_2.p(speedRowKeyHash, composerImpl, speedRowKeyHash, setKeyHash)
        }
        Updates.update(composer, speedRowMaterialized, setModifier)
        val downloadModifier = WeightModifiers.weighted(modifier, 1.0f)
        val downloadUnit = downloadLabel.value
        // A null speed shows as empty text instead of "null".
        val downloadText = if (downloadSpeedText.value == null) "" else downloadSpeedText.value.toString()
        SpeedWidgets.statCard(
            downloadModifier, !isBusy.value, 2131165397, "Download", downloadUnit, downloadText,
            0L, false, composer, 3072, 192
        )
        val uploadModifier = WeightModifiers.weighted(modifier, 1.0f)
        val uploadUnit = downloadLabel.value
        val uploadText = if (uploadSpeedText.value == null) "" else uploadSpeedText.value.toString()
        SpeedWidgets.statCard(
            uploadModifier, !isBusy.value, 2131165400, "Upload", uploadUnit, uploadText,
            0L, false, composer, 3072, 192
        )
        // Closes the download/upload row opened above, so the ping row becomes a sibling inside
        // the outer column.
        composerImpl.end(true)

        // Ping / jitter row
        val pingRowModifier = androidx.compose.foundation.layout.b_2.f(
            androidx.compose.foundation.layout.b_2.e(uploadBoxModifier, horizontalPadding, 0.0f, 2),
            0.0f,
            topPadding,
            0.0f,
            0.0f,
            13
        )
        val pingRowPolicy = RowPolicies.create(rowArrangement, rowAlignment, composer, 54)
        val pingRowKeyHash = composerImpl.compoundKeyHash
        val pingRowLocals = composerImpl.currentLocals()
        val pingRowMaterialized = ModifierMaterializer.materialize(composer, pingRowModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updates.update(composer, pingRowPolicy, setMeasurePolicy)
        Updates.update(composer, pingRowLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != pingRowKeyHash) {
            androidx.fragment.app.C0_2.p(pingRowKeyHash, composerImpl, pingRowKeyHash, setKeyHash)
        }
        Updates.update(composer, pingRowMaterialized, setModifier)
        val pingModifier = WeightModifiers.weighted(modifier, 1.0f)
        // Ping shows the Long part of pingResult, and jitter shows the Double part.
        SpeedWidgets.statCard(
            pingModifier, false, 2131165399, "Ping", "ms",
            pingResult.value.first.toString(), UiHelpers.textSize(18), true, composer,
            14183424, 2
        )
        SpeedWidgets.statCard(
            WeightModifiers.weighted(modifier, 1.0f), false, 2131165398, "Jitter", "ms",
            pingResult.value.second.toString(), UiHelpers.textSize(18), true, composer,
            14183424, 2
        )
        // Closes the ping/jitter row. The gauge that follows still belongs to the outer column.
        composerImpl.end(true)

        // Gauge, dimmed while busy
        val gaugeModifier = androidx.compose.foundation.layout.b_2.f(
            androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.c_2.m(modifier)),
            0.0f,
            sectionSpacing,
            0.0f,
            0.0f,
            13
        ).then(if (isBusy.value) UiHelpers.faded(modifier, 0.5f) else modifier)
        val connected = isConnected.value
        val gaugeValue = jitterValue.value.toFloat()
        val gaugeLabel = downloadLabel.value
        val connectedNow = isConnected.value
        // The second icon is used only when disconnected, not busy, and on Wi-Fi or mobile. Every
        // other case uses the first icon.
        val iconRes = if (!connectedNow && !isBusy.value) {
            if (!isWifi.value && !isMobile.value) {
                com.bumptech.glide.d_2.Y(context, 2131165397)
            } else {
                com.bumptech.glide.d_2.Y(context, 2131165400)
            }
        } else {
            com.bumptech.glide.d_2.Y(context, 2131165397)
        }
        com.bumptech.glide.d_2.a(gaugeModifier, connected, gaugeValue, gaugeLabel, iconRes, composer, 0)
        // Closes the outer column. The dialogs and the overlay below are emitted after it, outside
        // the column.
        composerImpl.end(true)

        // Confirmation dialog
        composerImpl.startReplaceGroup(1420823363)
        val expandedState = expanded
        val showExpanded = expandedState.value
        val empty = ComposerEmptyMarker.EMPTY
        val navigator = scope
        if (showExpanded) {
            composerImpl.startReplaceGroup(1420826562)
            val navigatorChanged = composerImpl.changedInstance(navigator)
            // The confirm action is remembered. It is rebuilt only when the navigator instance
            // changes or nothing is stored yet.
            var confirm = composerImpl.rememberedValue()
            if (navigatorChanged || confirm === empty) {
                confirm = StateNavAction(4, expandedState, navigator)
                composerImpl.updateRememberedValue(confirm)
            }
            @Suppress("UNCHECKED_CAST")
            val onConfirm = confirm as () -> Unit
            composerImpl.end(false)
            composerImpl.startReplaceGroup(1420831546)
            var dismiss = composerImpl.rememberedValue()
            // The dismiss action captures only expandedState, so it is created once and never
            // re-keyed.
            if (dismiss === empty) {
                dismiss = FlagSetterAction(expandedState, 5)
                composerImpl.updateRememberedValue(dismiss)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismiss = dismiss as () -> Unit
            composerImpl.end(false)
            SpeedWidgets.confirmDialog(onConfirm, onDismiss, composer, 48)
        }
        // Matches startReplaceGroup(1420823363), whether or not the dialog was shown.
        composerImpl.end(false)

        // Dismissible dialog
        composerImpl.startReplaceGroup(1420835839)
        if (showDialog.value) {
            val dialog = DismissibleDialog.INSTANCE
            composerImpl.startReplaceGroup(1420838026)
            val navigatorChanged = composerImpl.changedInstance(navigator)
            var close = composerImpl.rememberedValue()
            // Rebuilt when the navigator instance changes, so the close action never holds a stale
            // navigator.
            if (navigatorChanged || close === empty) {
                close = BackHandlerAction(navigator, 5)
                composerImpl.updateRememberedValue(close)
            }
            @Suppress("UNCHECKED_CAST")
            val onClose = close as () -> Unit
            composerImpl.end(false)
            dialog.show(onClose, composer, 48)
        }
        // Matches startReplaceGroup(1420835839) in both branches.
        composerImpl.end(false)

        // Emitted last, after the column and both dialogs.
        if (showProgress.value) {
            SpeedWidgets.loadingOverlay(0, composer)
        }
    }
}
