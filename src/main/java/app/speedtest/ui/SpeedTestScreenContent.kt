/*
 * Renders the speed test screen body inside the given scaffold padding by driving the Composer
 * directly. A root column holds a chart, a download/upload row, a ping/jitter row and a
 * speedometer gauge. After that column closes, an optional confirmation dialog, dismissible dialog
 * and loading overlay follow. Every shown value is read from the constructor's MutableState
 * fields, so reading them here ties this scope's recomposition to their changes. Nodes are emitted
 * with a fixed start, create-or-reuse, set and endNode sequence. Remembered slots cache the
 * ad-slot timer and the dialog callbacks, which are rebuilt only when the ad view or navigator
 * changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.speedtest.ui

import actions.StateNavAction
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import helpers.SpeedTestChart
import compose.bridge.ComposerCalls
import compose.bridge.NodeSetters
import compose.bridge.setNodeProperty
import compose.bridge.weightInRow
import cafe.adriel.voyager.navigator.Navigator
import com.dalvetix.wifi.internet.speed.meter.R
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.internal.Ref
import app.speedtest.theme.AppColors
import widgets.SpeedWidgets
import speedometer.drawableBitmap
import speedometer.speedometerGauge

/** Content of the speed test screen: chart, speed rows, ping rows, gauge and dialogs. */
class SpeedTestScreenContent(
    val showConfirmDialog: MutableState<Boolean>,
    val navigator: Navigator,
    val showDialog: MutableState<Boolean>,
    val showProgress: MutableState<Boolean>,
    val downloadHistory: MutableState<List<Float>>,
    val uploadHistory: MutableState<List<Float>>,
    val isPingRunning: MutableState<Boolean>,
    val isDownloadRunning: MutableState<Boolean>,
    val gaugeValue: MutableState<Double>,
    val unitLabel: MutableState<String>,
    val context: Context,
    val isUploadRunning: MutableState<Boolean>,
    val isUploadFinished: MutableState<Boolean>,
    val isAdViewShown: MutableState<Boolean>,
    val adViewRef: Ref.ObjectRef<Any?>,
    val downloadSpeed: MutableState<Any?>,
    val uploadSpeed: MutableState<Any?>,
    val pingResult: MutableState<Pair<Long, Double>>
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * Takes the scaffold padding, the active composer and the caller's change bits.
     */
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // When bits 1–2 of changed are clear, the padding's state is unknown, so the composer is
        // asked. It adds 4 if the padding differs from the last call and 2 if not. Example:
        // changed=16 with unchanged padding gives dirty=18.
        val dirty = if ((changed and 6) == 0) {
            changed or (if (composer.changed(paddingValues)) 4 else 2)
        } else {
            changed
        }
        // Skips the whole body only when the masked bits equal 18 and the composer allows
        // skipping. Example: dirty=18 gives 18 and 0x13 = 18, so it skips. Changed=17 instead
        // gives dirty=19, which does not match, so the body runs.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val modifier = Modifier
        val fillMaxSize = Modifier.fillMaxSize()
        // Paints the background across the full size before applying the scaffold padding, so the
        // colour also fills the padded area.
        val rootModifier = fillMaxSize.background(AppColors.background, RectangleShape).padding(paddingValues)
        // 12 dp is also reused below as the top padding of the ping row.
        val topPadding = 12f
        val layoutModifier = rootModifier.padding(top = topPadding.dp)
            .then(fillMaxSize)

        // Outer column
        val columnPolicy = ComposerCalls.columnMeasurePolicy(
            Arrangement.Top,
            Alignment.CenterHorizontally,
            composer,
            48
        )
        // The key hash, locals and materialized modifier are captured before startReusableNode, so
        // they describe the column's own position.
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnMaterialized = composer.materialize(layoutModifier)
        // The same node factory and, below, the same setters are reused for the column and both
        // rows.
        val nodeFactory = NodeSetters.factory
        // Each layout node follows the same order: start, create or reuse, then set measure
        // policy, locals, key hash and modifier. Each node is closed by a later endNode().
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = NodeSetters.setMeasurePolicy
        setNodeProperty(composer, columnPolicy, setMeasurePolicy)
        val setLocals = NodeSetters.setLocals
        setNodeProperty(composer, columnLocals, setLocals)
        val setKeyHash = NodeSetters.setKeyHash
        // The key hash is stored in a remembered slot and reapplied to the node only on insertion
        // or when it differs from the stored one.
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, setKeyHash)
        }
        val setModifier = NodeSetters.setModifier
        setNodeProperty(composer, columnMaterialized, setModifier)

        // Reading the state subscribes this recompose scope to its changes.
        isAdViewShown.value
        // A RunAdSlotTimer is started on first composition and again only when the ad view changes.
        val adViewState = adViewRef.element as State<NativeAdView?>
        // Records the current ad view in a slot. It returns true on first composition or when the
        // value differs from the one recorded last time.
        val adViewChanged = composer.changed(adViewState.value)
        // The next slot holds the value returned by the timer's start(), which is Composer.Empty
        // before the first composition.
        val timer = composer.rememberedValue()
        if (adViewChanged || timer === Composer.Empty) {
            composer.updateRememberedValue(RunAdSlotTimer(adViewState, isAdViewShown).start())
        }
        // Passes the current download and upload history lists, so a new list recomposes the
        // chart.
        SpeedTestChart(modifier, downloadHistory.value, uploadHistory.value, composer, 6, 0)

        // Download / upload row
        val fillMaxWidth = Modifier.fillMaxWidth()
        val horizontalPadding = 28f
        val sectionSpacing = 24f
        // Full width, inset 28 dp on each side and 24 dp from the chart above.
        val paddedModifier = fillMaxWidth
            .padding(horizontal = horizontalPadding.dp)
            .padding(top = sectionSpacing.dp)
        val rowArrangement = Arrangement.SpaceBetween
        val rowAlignment = Alignment.CenterVertically
        val speedRowPolicy = ComposerCalls.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 54)
        val speedRowKeyHash = composer.compoundKeyHash
        val speedRowLocals = composer.currentCompositionLocalMap
        val speedRowMaterialized = composer.materialize(paddedModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        setNodeProperty(composer, speedRowPolicy, setMeasurePolicy)
        setNodeProperty(composer, speedRowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != speedRowKeyHash) {
            composer.updateRememberedValue(speedRowKeyHash)
            composer.apply(speedRowKeyHash, setKeyHash)
        }
        setNodeProperty(composer, speedRowMaterialized, setModifier)
        // Both cards get weight 1, so they split the row width equally.
        val downloadModifier = weightInRow(modifier, 1.0f)
        val downloadUnit = unitLabel.value
        // A null speed shows empty text. Otherwise the value's toString() is shown, whatever its
        // type.
        val downloadText = if (downloadSpeed.value == null) "" else downloadSpeed.value.toString()
        // The second argument is false while the ping runs, and this card shares the unit label
        // with the upload card and the gauge.
        SpeedWidgets.statCard(
            downloadModifier, !isPingRunning.value, R.drawable.ic_download_speed, "Download", downloadUnit, downloadText,
            TextUnit.Unspecified, false, composer, 3072, 192
        )
        val uploadModifier = weightInRow(modifier, 1.0f)
        val uploadUnit = unitLabel.value
        val uploadText = if (uploadSpeed.value == null) "" else uploadSpeed.value.toString()
        SpeedWidgets.statCard(
            uploadModifier, !isPingRunning.value, R.drawable.ic_upload_speed, "Upload", uploadUnit, uploadText,
            TextUnit.Unspecified, false, composer, 3072, 192
        )
        // Closes the download/upload row.
        composer.endNode()

        // Ping / jitter row
        val pingRowModifier = fillMaxWidth
            .padding(horizontal = horizontalPadding.dp)
            .padding(top = topPadding.dp)
        val pingRowPolicy = ComposerCalls.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 54)
        val pingRowKeyHash = composer.compoundKeyHash
        val pingRowLocals = composer.currentCompositionLocalMap
        val pingRowMaterialized = composer.materialize(pingRowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        setNodeProperty(composer, pingRowPolicy, setMeasurePolicy)
        setNodeProperty(composer, pingRowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != pingRowKeyHash) {
            composer.updateRememberedValue(pingRowKeyHash)
            composer.apply(pingRowKeyHash, setKeyHash)
        }
        setNodeProperty(composer, pingRowMaterialized, setModifier)
        val pingModifier = weightInRow(modifier, 1.0f)
        // Ping shows the Long half of pingResult and jitter the Double half, both with a fixed
        // "ms" unit and 18 sp text instead of the shared unit label.
        SpeedWidgets.statCard(
            pingModifier, false, R.drawable.ic_ping, "Ping", "ms",
            pingResult.value.first.toString(), 18.sp, true, composer,
            14183424, 2
        )
        SpeedWidgets.statCard(
            weightInRow(modifier, 1.0f), false, R.drawable.ic_jitter, "Jitter", "ms",
            pingResult.value.second.toString(), 18.sp, true, composer,
            14183424, 2
        )
        composer.endNode()

        // Gauge, dimmed while the ping runs
        val gaugeModifier = modifier
            .wrapContentSize()
            .wrapContentHeight()
            .padding(top = sectionSpacing.dp)
            .then(if (isPingRunning.value) modifier.alpha(0.5f) else modifier)
        // The gauge is highlighted only while the download runs.
        val highlight = isDownloadRunning.value
        val gaugeSpeed = gaugeValue.value.toFloat()
        val gaugeUnit = unitLabel.value
        // The upload icon is used only while neither download nor ping runs and the upload runs or
        // has finished. Every other case uses the download icon.
        val gaugeIcon = if (!isDownloadRunning.value && !isPingRunning.value) {
            if (!isUploadRunning.value && !isUploadFinished.value) {
                drawableBitmap(context, R.drawable.ic_download_speed)
            } else {
                drawableBitmap(context, R.drawable.ic_upload_speed)
            }
        } else {
            drawableBitmap(context, R.drawable.ic_download_speed)
        }
        speedometerGauge(gaugeModifier, highlight, gaugeSpeed, gaugeUnit, gaugeIcon, composer, 0)
        // Closes the root column, so the dialogs and overlay below are emitted as its siblings
        // rather than its children.
        composer.endNode()

        // Confirmation dialog
        composer.startReplaceGroup(1420823363)
        val empty = Composer.Empty
        if (showConfirmDialog.value) {
            composer.startReplaceGroup(1420826562)
            // changedInstance compares by identity, so only a different navigator object rebuilds
            // the confirm action.
            val navigatorChanged = composer.changedInstance(navigator)
            var confirm = composer.rememberedValue()
            if (navigatorChanged || confirm === empty) {
                confirm = StateNavAction(4, showConfirmDialog, navigator)
                composer.updateRememberedValue(confirm)
            }
            @Suppress("UNCHECKED_CAST")
            val onConfirm = confirm as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1420831546)
            var dismiss = composer.rememberedValue()
            // The dismiss action captures only showConfirmDialog, so it is created once and never
            // re-keyed.
            if (dismiss === empty) {
                // Built with the same state as the confirm action and the number 5.
                dismiss = FlagSetterAction(showConfirmDialog, 5)
                composer.updateRememberedValue(dismiss)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismiss = dismiss as () -> Unit
            composer.endReplaceGroup()
            // The dialog receives the cached callbacks, so recompositions do not hand it new
            // lambdas.
            SpeedWidgets.confirmDialog(onConfirm, onDismiss, composer, 48)
        }
        composer.endReplaceGroup()

        // Dismissible dialog
        composer.startReplaceGroup(1420835839)
        // Composed only while showDialog is true, inside its own replace group, like the
        // confirmation dialog.
        if (showDialog.value) {
            val dialog = DismissibleDialog.INSTANCE
            composer.startReplaceGroup(1420838026)
            val navigatorChanged = composer.changedInstance(navigator)
            var close = composer.rememberedValue()
            // The close action is rebuilt only on the first composition or when the navigator
            // instance changes.
            if (navigatorChanged || close === empty) {
                close = BackHandlerAction(navigator, 5)
                composer.updateRememberedValue(close)
            }
            @Suppress("UNCHECKED_CAST")
            val onClose = close as () -> Unit
            composer.endReplaceGroup()
            dialog.show(onClose, composer, 48)
        }
        composer.endReplaceGroup()

        // The loading overlay is emitted last, after both dialogs, and only while showProgress is
        // true.
        if (showProgress.value) {
            SpeedWidgets.loadingOverlay(0, composer)
        }
    }
}
