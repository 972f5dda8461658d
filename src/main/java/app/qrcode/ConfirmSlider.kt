/*
 * Builds a slide-to-confirm control. It records changed arguments in a dirty mask, fills in
 * defaults for enabled, threshold and icon, picks the track color from the enabled state, and
 * hands SliderContent to B.q_2.a. SliderContent builds the anchors, keeps one anchored drag state,
 * ties the label color to the thumb position, and passes onConfirm and resetAfterConfirm to
 * SliderConfirmEffect. The Restart lambda captures the resolved values.
 */
package app.qrcode

import K.l3_2
import M.n1
import kotlin.jvm.internal.Lambda
import theme.AppColors
import theme.AppTypography
import theme.LocalAppColors
import theme.LocalAppTypography

/** Slide-to-confirm control with a draggable thumb on a horizontal track. */
fun ConfirmSlider(
    label: String,
    onConfirm: () -> Unit,
    modifier: androidx.compose.ui.e_2,
    resetAfterConfirm: Boolean,
    enabled: Boolean,
    confirmThreshold: Float,
    iconRes: Int,
    composer: M.j,
    changed: Int,
    defaults: Int
) {
    // These locals start as the passed values and are overwritten by defaults below; the resolved
    // values, not the parameters, reach SliderContent and Restart.
    var isEnabled = enabled
    var threshold = confirmThreshold
    var icon = iconRes
    var dirty = changed
    val restartGroup = composer.q(-660448308)
    // For each argument whose bits in changed are zero, a comparison picks one of two values:
    // label 4 or 2, onConfirm 32 or 16, modifier 256 or 128, resetAfterConfirm 2048 or 1024, and
    // enabled 16384 or 8192 (0x6000 when defaulted).
    if ((changed and 0xe) == 0) {
        dirty = (if (restartGroup.I(label)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartGroup.l(onConfirm)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartGroup.I(modifier)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartGroup.c(resetAfterConfirm)) 2048 else 1024)
    }
    val enabledDefault = defaults and 0x10
    if (enabledDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (restartGroup.c(isEnabled)) 16384 else 8192)
    }
    // The threshold's bits are always set to 0x30000, so its value is never compared; the icon is
    // compared only when defaults bit 0x40 is clear.
    dirty = dirty or 0x30000
    if ((0x380000 and changed) == 0) {
        dirty = dirty or (if ((defaults and 0x40) == 0 && restartGroup.i(icon)) 1048576 else 524288)
    }
    // The body is bypassed only when dirty masked with 0x2db6db equals 599186 and restartGroup.t()
    // is true. In that case restartGroup.y() runs, and Restart gets the unresolved parameter
    // values.
    if ((dirty and 0x2db6db) == 599186 && restartGroup.t()) {
        restartGroup.y()
    } else {
        restartGroup.s0()
        // Defaults are applied only in the else branch. When the lowest changed bit is set and
        // restartGroup.e0() is false, the passed enabled, threshold and icon are kept.
        if ((changed and 1) != 0 && !restartGroup.e0()) {
            restartGroup.y()
        } else {
            // Each defaults bit selects one fallback: 0x10 sets enabled to true, 0x40 sets a fixed
            // icon value, and 0x20 sets a threshold of 0.7.
            if (enabledDefault != 0) {
                isEnabled = true
            }
            if ((defaults and 0x40) != 0) {
                icon = 2131231019
            }
            if ((defaults and 0x20) != 0) {
                threshold = 0.7f
            }
        }
        restartGroup.X()
        val containerColor: Long
        // containerColor is accent when enabled and disabled otherwise; it fills the track and
        // also tints the thumb icon.
        if (isEnabled) {
            restartGroup.f(96011861)
            containerColor = (restartGroup.e(LocalAppColors) as AppColors).accent
            restartGroup.W(false)
        } else {
            restartGroup.f(96013309)
            containerColor = (restartGroup.e(LocalAppColors) as AppColors).disabled
            restartGroup.W(false)
        }
        // The velocity threshold of 400f is stored in the slot the first time and read back on
        // every later pass.
        restartGroup.f(96014654)
        var remembered = restartGroup.g()
        if (remembered == M.j.a_2.a) {
            remembered = 400.0f
            restartGroup.C(remembered)
        }
        val velocityThreshold = (remembered as Number).toFloat()
        restartGroup.W(false)
        val trackModifier = androidx.compose.foundation.c_2.b(modifier, containerColor, G.g_2.a)
        val sliderEnabled = isEnabled
        val sliderThreshold = threshold
        val sliderIcon = icon

        /** Track content: label, anchored drag state and the draggable thumb. */
        class SliderContent : Lambda<Unit>(3), (B.r_2, M.j, Int) -> Unit {
            /**
             * Only the box scope is compared: 4 when boxComposer.I(boxScope) is true, else 2. The
             * body is bypassed when the masked value is 18 and boxComposer.t() holds.
             */
            override fun invoke(boxScope: B.r_2, boxComposer: M.j, boxChanged: Int) {
                val boxDirty = if ((boxChanged and 0xe) == 0) {
                    boxChanged or (if (boxComposer.I(boxScope)) 4 else 2)
                } else {
                    boxChanged
                }
                if ((boxDirty and 0x5b) == 18 && boxComposer.t()) {
                    boxComposer.y()
                } else {
                    val density = boxComposer.e(u0.f0_2.e_4) as P0.c_2
                    // Both measures subtract fixed insets from the box scope values, 64 and 16,
                    // then pass through E.l_2.o with 1f and 32f. maxOffset is the first result
                    // converted by density.B0.
                    val trackWidth = boxScope.a() - 64
                    val maxOffset = density.B0((E.l_2.o(P0.f_2(trackWidth), P0.f_2(1f)) as P0.f_2).a)
                    val trackHeight = boxScope.c() - 16
                    val thumbSize = E.l_2.o(P0.f_2(trackHeight), P0.f_2(32f)) as P0.f_2
                    boxComposer.f(1426812924)
                    // Anchors are rebuilt whenever boxComposer.h(maxOffset) reports a change, so
                    // the second anchor follows maxOffset. DraggableAnchorsInit puts one anchor at
                    // 0 and the other at maxOffset.
                    val widthChanged = boxComposer.h(maxOffset)
                    var anchorsInit = boxComposer.g()
                    val empty = M.j.a_2.a
                    if (widthChanged || anchorsInit == empty) {
                        anchorsInit = DraggableAnchorsInit(maxOffset)
                        boxComposer.C(anchorsInit)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val anchorsBuilder = anchorsInit as (y.H_2<SliderAnchor>) -> Unit
                    boxComposer.G()
                    val anchorsConfig = y.H_2<SliderAnchor>()
                    anchorsBuilder(anchorsConfig)
                    val anchors = y.X_2<SliderAnchor>(anchorsConfig.a)
                    boxComposer.f(1426817416)
                    // The drag state is created only when the slot is empty, with
                    // ScaledFloatLambda(sliderThreshold) and a ConstantFloatSupplier of the
                    // velocity threshold. Later passes reuse it with those captured values.
                    var state = boxComposer.g()
                    if (state == empty) {
                        val initialAnchor = SliderAnchor.Idle
                        state = y.u_2<SliderAnchor>(
                            anchors,
                            ScaledFloatLambda(sliderThreshold),
                            ConstantFloatSupplier(velocityThreshold),
                            w.S_2<Float>(null, 7)
                        )
                        boxComposer.C(state)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val anchoredState = state as y.u_2<SliderAnchor>
                    boxComposer.G()
                    val currentOffset = anchoredState.j.i()
                    boxComposer.f(1426828184)
                    val maxOffsetChanged = boxComposer.h(maxOffset)
                    // Progress is recomputed when the offset or maxOffset changes, as 1 minus
                    // offset over maxOffset, kept within 0..1. With maxOffset 300, offset 0 gives
                    // 1, offset 150 gives 0.5, 300 or more gives 0, and a negative offset gives 1.
                    val progressInvalid = boxComposer.h(currentOffset) or maxOffsetChanged
                    var progress = boxComposer.g()
                    if (progressInvalid || progress == empty) {
                        progress = (1.0f - anchoredState.j.i() / maxOffset).coerceIn(0.0f, 1.0f)
                        boxComposer.C(progress)
                    }
                    val labelAlpha = (progress as Number).toFloat()
                    boxComposer.G()
                    val currentValue = anchoredState.g.getValue()
                    boxComposer.f(1426833255)
                    // The effect is rebuilt when onConfirm or resetAfterConfirm changes; it
                    // receives the drag state, both of those and the velocity threshold.
                    val effectChanged = boxComposer.I(onConfirm) or boxComposer.c(resetAfterConfirm)
                    var effect = boxComposer.g()
                    if (effectChanged || effect == empty) {
                        val confirmEffect = SliderConfirmEffect(anchoredState, onConfirm, resetAfterConfirm, velocityThreshold, null)
                        boxComposer.C(confirmEffect)
                        effect = confirmEffect
                    }
                    @Suppress("UNCHECKED_CAST")
                    val effectBlock = effect as (Any?, Any?) -> Any?
                    boxComposer.G()
                    M.L_2.c(boxComposer, currentValue, effectBlock)
                    // labelAlpha is the progress value, passed with the primary color to e0.H_2.b,
                    // so the label color depends on where the thumb sits.
                    val labelColor = e0.H_2.b(labelAlpha, (boxComposer.e(LocalAppColors) as AppColors).primary)
                    val labelStyle = (boxComposer.e(LocalAppTypography) as AppTypography).button
                    val modifierCompanion = androidx.compose.ui.e_2.a_2.a
                    val center = Y.a_2.a_3.e
                    val labelModifier = boxScope.d(modifierCompanion, center)
                    l3_2.b(
                        label, labelModifier, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, labelStyle, boxComposer, 0, 0, 65528
                    )
                    boxComposer.f(1426851835)
                    // The offset lambda is created once and reads the state's offset on every
                    // call, rounding it; an offset of 123.6 gives IntOffset(124, 0).
                    var offsetBlock = boxComposer.g()
                    if (offsetBlock == empty) {
                        offsetBlock = DraggableOffsetLambda(anchoredState)
                        boxComposer.C(offsetBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val thumbOffset = offsetBlock as (P0.c_2) -> P0.j
                    boxComposer.G()
                    val offsetModifier = androidx.compose.foundation.layout.e_2.a(modifierCompanion, thumbOffset)
                    val orientation = y.a0_2.Horizontal
                    val startDragImmediately = anchoredState.l.getValue() != null
                    val dragStopped = y.i_2(anchoredState, null)
                    // The offset modifier is wrapped in y.I_2.c with the state's f field,
                    // horizontal orientation and sliderEnabled, then in f_2.f with 8f, then in
                    // c_2.b with the primary color, and last in g_2.j with thumbSize.a. Changing
                    // this nesting changes what each step wraps.
                    val thumbModifier = androidx.compose.foundation.layout.g_2.j(
                        androidx.compose.foundation.c_2.b(
                            androidx.compose.foundation.layout.f_2.f(
                                y.I_2.c(
                                    offsetModifier, anchoredState.f, orientation, sliderEnabled, null,
                                    startDragImmediately, dragStopped, false
                                ),
                                8f
                            ),
                            (boxComposer.e(LocalAppColors) as AppColors).primary,
                            G.g_2.a
                        ),
                        thumbSize.a
                    )
                    // Inlined Box layout for the thumb
                    boxComposer.f(733328855)
                    val measurePolicy = B.k_2.c(Y.a_2.a_3.a, false, boxComposer)
                    boxComposer.f(-1323940314)
                    val compositeKeyHash = boxComposer.D()
                    val localMap = boxComposer.A()
                    val nodeFactory = t0.e_2.a_2.b_5
                    val skippableContent = r0.v_2.a(thumbModifier)
                    if (boxComposer.u() !is M.d_2) {
                        Bb.a_2.k()
                        throw NullPointerException()
                    }
                    boxComposer.s()
                    if (boxComposer.n()) {
                        boxComposer.m(nodeFactory)
                    } else {
                        boxComposer.B()
                    }
                    n1.a(boxComposer, measurePolicy, t0.e_2.a_2.f_4)
                    n1.a(boxComposer, localMap, t0.e_2.a_2.e_4)
                    val setCompositeKeyHash = t0.e_2.a_2.i
                    if (boxComposer.n() || boxComposer.g() != compositeKeyHash) {
                        B.x0_2.a(compositeKeyHash, boxComposer, compositeKeyHash, setCompositeKeyHash)
                    }
                    K.v_2.d(0, skippableContent, M.O0_2(boxComposer), boxComposer, 2058660585)
                    val boxScopeInstance = androidx.compose.foundation.layout.c_2.a
                    // The icon is loaded from sliderIcon through y0.b_2.a, sized with 28f through
                    // g_2.j, centered, and tinted with containerColor.
                    K.L0_2.a(
                        y0.b_2.a(sliderIcon, boxComposer),
                        null,
                        boxScopeInstance.d(androidx.compose.foundation.layout.g_2.j(modifierCompanion, 28f), center),
                        containerColor,
                        boxComposer,
                        56,
                        0
                    )
                    B.j.d(boxComposer)
                }
            }
        }
        B.q_2.a(trackModifier, null, false, U.c_2.b(restartGroup, 587732514, SliderContent()), restartGroup, 3072, 6)
    }
    val restartScope = restartGroup.a0()
    if (restartScope != null) {
        // Restart captures the resolved values but passes the original defaults mask, so the
        // default bits still apply whenever the restart takes the default branch.
        val restartEnabled = isEnabled
        val restartThreshold = threshold
        val restartIcon = icon

        /** Restart lambda that recomposes [ConfirmSlider] with the same arguments. */
        class Restart : Lambda<Unit>(2), (M.j, Int) -> Unit {
            override fun invoke(restartComposer: M.j, p1: Int) {
                val composerChanged = Bb.a_2.u(changed or 1)
                ConfirmSlider(
                    label, onConfirm, modifier, resetAfterConfirm, restartEnabled, restartThreshold, restartIcon,
                    restartComposer, composerChanged, defaults
                )
            }
        }
        restartScope.d = Restart()
    }
}
