package app.vouchers

import B.k0_2
import B.s0_2
import E.L_2
import Ea.q0_2
import H.f0_2
import K.l3_2
import M.O0_2
import M.n1
import Rd.DelegatingAction
import app.ui.UiState
import android.content.Context
import android.os.Bundle
import e0.a0_2
import app.qrcode.ActionButtons
import app.qrcode.Animations
import app.qrcode.Modifiers
import app.qrcode.StatusViews
import theme.AppColors
import theme.LocalAppColors as AppColorsKey
import theme.AppTypography
import theme.AppTypographyKey
import app.product.FreeProduct

fun showEmptyState(changed: Int, composer: M.j) {
    val composerImpl = composer.q(-1908668299)
    // Any non-zero changed value forces the body to run; skipping needs both changed == 0 and
    // composerImpl.t().
    if (changed == 0 && composerImpl.t()) {
        composerImpl.y()
    } else {
        val baseModifier = androidx.compose.ui.e_2.a_2.a
        val backgroundModifier = androidx.compose.foundation.c_2.b(baseModifier, (composerImpl.e(AppColorsKey.LocalAppColors) as AppColors).background, a0_2.a)
        composerImpl.f(733328855)
        val boxPolicy = B.k_2.c(Y.a_2.a_3.a, false, composerImpl)
        composerImpl.f(-1323940314)
        val boxHash = composerImpl.P
        val boxLocals = composerImpl.R()
        val nodeFactory = t0.e_2.a_2.b_5
        val boxContent = r0.v_2.a(backgroundModifier)
        val applier = composerImpl.a
        if (applier !is M.d_2) {
            Bb.a_2.k()
        }
        composerImpl.s()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.B()
        }
        val setMeasurePolicy = t0.e_2.a_2.f_4
        n1.a(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocals = t0.e_2.a_2.e_4
        n1.a(composerImpl, boxLocals, setLocals)
        val setCompositeHash = t0.e_2.a_2.i
        if (composerImpl.O || composerImpl.g() != boxHash) {
            q0_2.e(boxHash, composerImpl, boxHash, setCompositeHash)
        }
        B.j.c(0, boxContent, O0_2(composerImpl), composerImpl, 2058660585)
        // The 32f horizontal and 64f/40f vertical values set the inset of the empty-state column
        // inside the full background box.
        val columnModifier = androidx.compose.foundation.layout.f_2.j(androidx.compose.foundation.layout.f_2.h(baseModifier, 32f, 0.0F, 2), 0.0F, 64f, 0.0F, 40f, 5)
        composerImpl.f(-483455358)
        val columnPolicy = B.t_2.a(B.d_2.c, Y.a_2.a_3.m, composerImpl)
        composerImpl.f(-1323940314)
        val columnHash = composerImpl.P
        val columnLocals = composerImpl.R()
        val columnContent = r0.v_2.a(columnModifier)
        if (applier !is M.d_2) {
            Bb.a_2.k()
        }
        composerImpl.s()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.B()
        }
        n1.a(composerImpl, columnPolicy, setMeasurePolicy)
        n1.a(composerImpl, columnLocals, setLocals)
        if (composerImpl.O || composerImpl.g() != columnHash) {
            q0_2.e(columnHash, composerImpl, columnHash, setCompositeHash)
        }
        B.j.c(0, columnContent, O0_2(composerImpl), composerImpl, 2058660585)
        val title = L_2.i(2131887138, composerImpl)
        val headlineStyle = (composerImpl.e(AppTypographyKey.LocalAppTypography) as AppTypography).headlineLarge
        l3_2.b(title, null, (composerImpl.e(AppColorsKey.LocalAppColors) as AppColors).textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headlineStyle, composerImpl, 0, 0, 65530)
        val subtitle = L_2.i(2131887140, composerImpl)
        val subtitleStyle = (composerImpl.e(AppTypographyKey.LocalAppTypography) as AppTypography).bodyLarge
        l3_2.b(subtitle, androidx.compose.foundation.layout.f_2.j(baseModifier, 0.0F, 8f, 0.0F, 24f, 5), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composerImpl, 48, 0, 65532)
        Animations.RawAnimation(2130903053, null, 0.0F, false, composerImpl, 0, 14)
        val footer = L_2.i(2131887139, composerImpl)
        val bodyStyle = (composerImpl.e(AppTypographyKey.LocalAppTypography) as AppTypography).bodyMedium
        val textColor = (composerImpl.e(AppColorsKey.LocalAppColors) as AppColors).textSecondary
        l3_2.b(footer, androidx.compose.foundation.layout.f_2.j(baseModifier, 0.0F, 24f, 0.0F, 0.0F, 13), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composerImpl, 48, 0, 65528)
        composerImpl.W(false)
        Jd.B_2.e(composerImpl, true, false, false, false)
        B.j.e(composerImpl, true, false, false)
    }
    val restartScope = composerImpl.a0()
    if (restartScope != null) {
        // Re-invoked by the runtime when this scope recomposes.
        restartScope.d = { nextComposer: M.j, _: Int -> showEmptyState(Bb.a_2.u(changed or 1), nextComposer) }
    }
}

fun productCard(product: FreeProduct, composer: M.j, changed: Int) {
    val composerImpl = composer.q(-641049484)
    val baseModifier = androidx.compose.ui.e_2.a_2.a
    val cardModifier = androidx.compose.foundation.layout.g_2.n(androidx.compose.foundation.layout.f_2.h(baseModifier, 16f, 0.0F, 2), 240f)
    composerImpl.f(-483455358)
    val columnPolicy = B.t_2.a(B.d_2.c, Y.a_2.a_3.m, composerImpl)
    composerImpl.f(-1323940314)
    val columnHash = composerImpl.P
    val columnLocals = composerImpl.R()
    val nodeFactory = t0.e_2.a_2.b_5
    val columnContent = r0.v_2.a(cardModifier)
    val applier = composerImpl.a
    if (applier !is M.d_2) {
        Bb.a_2.k()
    }
    composerImpl.s()
    if (composerImpl.O) {
        composerImpl.m(nodeFactory)
    } else {
        composerImpl.B()
    }
    val setMeasurePolicy = t0.e_2.a_2.f_4
    n1.a(composerImpl, columnPolicy, setMeasurePolicy)
    val setLocals = t0.e_2.a_2.e_4
    n1.a(composerImpl, columnLocals, setLocals)
    val setCompositeHash = t0.e_2.a_2.i
    if (composerImpl.O || composerImpl.g() != columnHash) {
        q0_2.e(columnHash, composerImpl, columnHash, setCompositeHash)
    }
    B.j.c(0, columnContent, O0_2(composerImpl), composerImpl, 2058660585)
    val imageBoxModifier = androidx.compose.foundation.layout.g_2.b(androidx.compose.foundation.layout.g_2.a, 160f)
    val localColors = AppColorsKey.LocalAppColors
    // The same 16f shape is passed for both the background and the clip, so the image corners
    // match the background corners.
    val clippedModifier = T8.c_2.p(androidx.compose.foundation.c_2.b(imageBoxModifier, (composerImpl.e(localColors) as AppColors).background, G.g_2.a(16f)), G.g_2.a(16f))
    composerImpl.f(733328855)
    val boxPolicy = B.k_2.c(Y.a_2.a_3.a, false, composerImpl)
    composerImpl.f(-1323940314)
    val boxHash = composerImpl.P
    val boxLocals = composerImpl.R()
    val boxContent = r0.v_2.a(clippedModifier)
    if (applier !is M.d_2) {
        Bb.a_2.k()
    }
    composerImpl.s()
    if (composerImpl.O) {
        composerImpl.m(nodeFactory)
    } else {
        composerImpl.B()
    }
    n1.a(composerImpl, boxPolicy, setMeasurePolicy)
    n1.a(composerImpl, boxLocals, setLocals)
    if (composerImpl.O || composerImpl.g() != boxHash) {
        q0_2.e(boxHash, composerImpl, boxHash, setCompositeHash)
    }
    B.j.c(0, boxContent, O0_2(composerImpl), composerImpl, 2058660585)
    val fillModifier = androidx.compose.foundation.layout.g_2.c
    val imageUrl = product.imageUrl
    composerImpl.f(1451072229)
    val transform = K2.g_2.u
    val alignment = Y.a_2.a_3.e
    val contentScale = r0.f_2.a_2.a
    val modelEquality = K2.u_2.a
    var imageLoader = composerImpl.e(K2.w_2.a) as J2.g_2?
    if (imageLoader == null) {
        imageLoader = J2.a_2.a(composerImpl.e(u0.K_2.b_5) as Context)
    }
    // Changed-flag bits forwarded to the image call.
    val shiftedDefaults = 432 shl 3
    // Infix and/or evaluate left to right, so this starts as (0x1b0 and 0x70) or 0x208 = 0x238.
    // shiftedDefaults is 0xd80, and its only bits inside the masks are 0xc00, so flags = 0xe38.
    val flags = 0x1b0 and 0x70 or 0x208 or (shiftedDefaults and 0x1c00) or (shiftedDefaults and 0xe000) or (shiftedDefaults and 0x70000) or (shiftedDefaults and 0x380000) or (shiftedDefaults and 0x1c00000) or (shiftedDefaults and 0xe000000) or (shiftedDefaults and 0x70000000)
    // 432 shr 27 is 0, so highFlags is always 0 and adds nothing below.
    val highFlags = (432 shr 27) and 0xe
    composerImpl.f(2032051394)
    val imageState = K2.l_2(imageUrl, modelEquality, imageLoader)
    val shiftedFlags = flags shr 3
    // With flags = 0xe38 and shiftedFlags = 0x1c7, the masks keep 0x30 and 0x180, so this argument
    // always evaluates to 0x1b0 (432).
    K2.e_2.a(imageState, fillModifier, transform, null, alignment, contentScale, 1.0F, null, 1, true, composerImpl,
        (flags and 0x70) or (shiftedFlags and 0x380) or (shiftedFlags and 0x1c00) or (shiftedFlags and 0xe000) or (shiftedFlags and 0x70000) or (shiftedFlags and 0x380000) or (shiftedFlags and 0x1c00000) or (shiftedFlags and 0xe000000) or ((highFlags shl 27) and 0x70000000), 0)
    composerImpl.G()
    composerImpl.G()
    Jd.B_2.e(composerImpl, false, true, false, false)
    val titleStyle = (composerImpl.e(AppTypographyKey.LocalAppTypography) as AppTypography).titleMedium
    val nameModifier = androidx.compose.foundation.layout.f_2.j(baseModifier, 0.0F, 16f, 0.0F, 0.0F, 13)
    l3_2.b(product.productName, nameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 48, 0, 65532)
    val bodyStyle = (composerImpl.e(AppTypographyKey.LocalAppTypography) as AppTypography).bodyMedium
    val descriptionModifier = androidx.compose.foundation.layout.f_2.j(baseModifier, 0.0F, 8f, 0.0F, 16f, 5)
    l3_2.b(product.productDescription, descriptionModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composerImpl, 48, 0, 65532)
    val captionStyle = (composerImpl.e(AppTypographyKey.LocalAppTypography) as AppTypography).bodySmall
    val textColor = (composerImpl.e(localColors) as AppColors).textSecondary
    l3_2.b(product.legalNotice, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composerImpl, 0, 0, 65530)
    val restartScope = f0_2.e(composerImpl, false, true, false, false)
    if (restartScope != null) {
        restartScope.d = { nextComposer: M.j, _: Int -> productCard(product, nextComposer, Bb.a_2.u(changed or 1)) }
    }
}

fun bottomSheetScreen(entry: Y1.h_2, modifier: androidx.compose.ui.e_2, contentPadding: k0_2, viewModel: VoucherViewModel, composer: M.j, changed: Int) {
    val composerImpl = I.g_2.c(entry, "navBackStackEntry", composer, -1291264716, 667488325)
    // Throws IllegalStateException when no store owner is available; there is no fallback path.
    val storeOwner = T1.a_2.a(composerImpl) ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
    val extras = cc.a_2.a(storeOwner, composerImpl)
    val koinScope = hc.a_2.b(composerImpl)
    composerImpl.f(-1614864554)
    val resolved = dc.a_2.a(VoucherViewModel::class, storeOwner.viewModelStore, null, extras, null, koinScope, null)
    composerImpl.W(false)
    composerImpl.W(false)
    val screenViewModel = resolved as VoucherViewModel
    // The view model's changed bits are dropped: it is always resolved here.
    val changedWithoutViewModel = changed and 0x1c00.inv()
    composerImpl.f(-319145270)
    var rememberedArguments = composerImpl.g()
    val empty = M.j.a_2.a
    // entry.a() runs only when the read slot equals the empty marker; otherwise the Bundle kept
    // from an earlier pass is reused.
    if (rememberedArguments == empty) {
        rememberedArguments = entry.a()
        composerImpl.C(rememberedArguments)
    }
    val arguments = rememberedArguments as Bundle?
    var rememberedFlag = H.t_2.b(composerImpl, false, -319143200)
    // Like the Bundle, the flag is computed only once; later passes reuse the stored value even if
    // the arguments change.
    if (rememberedFlag == empty) {
        // A null Bundle and a missing key both give false, because getBoolean defaults to false
        // when the key is absent.
        rememberedFlag = arguments?.getBoolean(NavArguments.ShowHeader.key) ?: false
        composerImpl.C(rememberedFlag)
    }
    val showHeader = rememberedFlag as Boolean
    composerImpl.W(false)
    val state = screenViewModel.uiState.value as UiState
    val onClose = DelegatingAction(0, screenViewModel, VoucherViewModel::class.java, "closeBottomSheet", "closeBottomSheet()V", 0, 2)
    val shiftedChanged = changedWithoutViewModel shl 6
    // shl 6 moves modifier (0x70) and contentPadding (0x380) into bottomSheetContent's slots 3 and
    // 4 (0x1c00, 0xe000). The 6 fills slot 0, so showHeader is never compared there. The state and
    // onClose slots stay zero, so they are compared inside bottomSheetContent.
    bottomSheetContent(showHeader, state, onClose, modifier, contentPadding, composerImpl, (shiftedChanged and 0x1c00) or 6 or (shiftedChanged and 0xe000))
    val restartScope = composerImpl.a0()
    if (restartScope != null) {
        // The restart passes the resolved screenViewModel rather than the viewModel argument.
        restartScope.d = { nextComposer: M.j, _: Int -> bottomSheetScreen(entry, modifier, contentPadding, screenViewModel, nextComposer, Bb.a_2.u(changed or 1)) }
    }
}

fun bottomSheetContent(showHeader: Boolean, state: UiState, onClose: DelegatingAction, modifier: androidx.compose.ui.e_2, contentPadding: k0_2, composer: M.j, changed: Int) {
    val composerImpl = composer.q(-1779116178)
    // Each parameter owns a three-bit slot starting at bit 1 (0xe, 0x70, 0x380, 0x1c00, 0xe000). A
    // slot the caller left at zero is filled here with 4 when the composer check returns true and
    // 2 otherwise. A non-zero slot is taken as given and not compared again.
    val dirtyHeader = if ((changed and 0xe) == 0) changed or (if (composerImpl.c(showHeader)) 4 else 2) else changed
    val dirtyState = if ((changed and 0x70) == 0) dirtyHeader or (if (composerImpl.I(state)) 32 else 16) else dirtyHeader
    val dirtyClose = if ((changed and 0x380) == 0) dirtyState or (if (composerImpl.l(onClose)) 256 else 128) else dirtyState
    val dirtyModifier = if ((changed and 0x1c00) == 0) dirtyClose or (if (composerImpl.I(modifier)) 2048 else 1024) else dirtyClose
    val dirty = if ((0xe000 and changed) == 0) dirtyModifier or (if (composerImpl.I(contentPadding)) 16384 else 8192) else dirtyModifier
    // Bit 0 and every slot's "changed" bit are inside the 0xb6db mask. The body is skipped only
    // when all five slots read "same" (2 + 16 + 128 + 1024 + 8192 = 9362) and bit 0 is clear; any
    // other dirty value runs the body.
    if ((dirty and 0xb6db) == 9362 && composerImpl.t()) {
        composerImpl.y()
    } else {
        val scrollState = Gc.c_2.I(composerImpl)
        // When the header is drawn, the close button takes the background color; otherwise it
        // takes surface.
        val closeButtonBackground = if (showHeader) {
            composerImpl.f(-1125282724)
            val headerBackground = (composerImpl.e(AppColorsKey.LocalAppColors) as AppColors).background
            composerImpl.W(false)
            headerBackground
        } else {
            composerImpl.f(-1125281377)
            val surfaceBackground = (composerImpl.e(AppColorsKey.LocalAppColors) as AppColors).surface
            composerImpl.W(false)
            surfaceBackground
        }
        val insetModifier = Modifiers.screenPadding(modifier)
        val localColors = AppColorsKey.LocalAppColors
        val backgroundModifier = androidx.compose.foundation.c_2.b(insetModifier, (composerImpl.e(localColors) as AppColors).background, a0_2.a)
        composerImpl.f(733328855)
        val boxPolicy = B.k_2.c(Y.a_2.a_3.a, false, composerImpl)
        composerImpl.f(-1323940314)
        val boxHash = composerImpl.P
        val boxLocals = composerImpl.R()
        val nodeFactory = t0.e_2.a_2.b_5
        val boxContent = r0.v_2.a(backgroundModifier)
        val applier = composerImpl.a
        if (applier !is M.d_2) {
            Bb.a_2.k()
        }
        composerImpl.s()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.B()
        }
        val setMeasurePolicy = t0.e_2.a_2.f_4
        n1.a(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocals = t0.e_2.a_2.e_4
        n1.a(composerImpl, boxLocals, setLocals)
        val setCompositeHash = t0.e_2.a_2.i
        if (composerImpl.O || composerImpl.g() != boxHash) {
            q0_2.e(boxHash, composerImpl, boxHash, setCompositeHash)
        }
        B.j.c(0, boxContent, O0_2(composerImpl), composerImpl, 2058660585)
        val boxScope = androidx.compose.foundation.layout.c_2.a
        val baseModifier = androidx.compose.ui.e_2.a_2.a
        val fillMaxSize = androidx.compose.foundation.layout.g_2.a
        val scrollModifier = Gc.c_2.N(fillMaxSize, scrollState, false, 14)
        composerImpl.f(-483455358)
        val columnPolicy = B.t_2.a(B.d_2.c, Y.a_2.a_3.m, composerImpl)
        composerImpl.f(-1323940314)
        val columnHash = composerImpl.P
        val columnLocals = composerImpl.R()
        val columnContent = r0.v_2.a(scrollModifier)
        if (applier !is M.d_2) {
            Bb.a_2.k()
        }
        composerImpl.s()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.B()
        }
        n1.a(composerImpl, columnPolicy, setMeasurePolicy)
        n1.a(composerImpl, columnLocals, setLocals)
        if (composerImpl.O || composerImpl.g() != columnHash) {
            q0_2.e(columnHash, composerImpl, columnHash, setCompositeHash)
        }
        B.j.c(0, columnContent, O0_2(composerImpl), composerImpl, 2058660585)
        composerImpl.f(1229848379)
        if (showHeader) {
            // The header sits inside the scrolling column, so it scrolls away together with the
            // state content.
            showEmptyState(0, composerImpl)
        }
        composerImpl.W(false)
        // dirty shr 3 and 0xe moves the state slot (0x70) into StateView's first slot. 0x180030
        // sets fixed bits in its slot 1 (0x30) and slot 6 (0x180000).
        StatusViews.StateView(state, fillMaxSize, false, null, null, null, U.c_2.b(composerImpl, 328618649, VoucherStateContent(showHeader)), composerImpl, (dirty shr 3 and 0xe) or 0x180030, 60)
        val footer = L_2.i(2131887141, composerImpl)
        val captionStyle = (composerImpl.e(AppTypographyKey.LocalAppTypography) as AppTypography).bodySmall
        val textColor = (composerImpl.e(localColors) as AppColors).textSecondary
        l3_2.b(footer, androidx.compose.foundation.layout.f_2.f(baseModifier, 32f), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composerImpl, 48, 0, 65528)
        // A spacer sized from contentPadding.a() ends the scroll content, so the last item is not
        // left under the padding area.
        G8.w_2.e(composerImpl, androidx.compose.foundation.layout.g_2.b(baseModifier, contentPadding.a()))
        composerImpl.W(false)
        composerImpl.W(true)
        composerImpl.W(false)
        composerImpl.W(false)
        // The close button is emitted in the box after the scrolling column has been closed, so it
        // stays at the top end instead of scrolling with the content.
        val closeAlignment = boxScope.d(baseModifier, Y.a_2.a_3.c)
        val topPadding = 16f
        val endPadding = 16f
        // dirty shr 6 and 0xe moves the onClose slot (0x380) into CloseButton's first slot.
        ActionButtons.CloseButton(onClose, androidx.compose.foundation.layout.f_2.j(closeAlignment, 0.0F, topPadding, endPadding, 0.0F, 9), 0.0F, 0.0F, false, (composerImpl.e(localColors) as AppColors).icon, closeButtonBackground, composerImpl, (dirty shr 6 and 0xe) or 0x6000, 12)
        Jd.B_2.e(composerImpl, false, true, false, false)
    }
    val restartScope = composerImpl.a0()
    if (restartScope != null) {
        restartScope.d = { nextComposer: M.j, _: Int -> bottomSheetContent(showHeader, state, onClose, modifier, contentPadding, nextComposer, Bb.a_2.u(changed or 1)) }
    }
}

fun productList(showTitle: Boolean, products: List<FreeProduct>, composer: M.j, changed: Int) {
    val composerImpl = composer.q(1658888283)
    val scrollState = Gc.c_2.I(composerImpl)
    val baseModifier = androidx.compose.ui.e_2.a_2.a
    val localColors = AppColorsKey.LocalAppColors
    val backgroundModifier = androidx.compose.foundation.c_2.b(baseModifier, (composerImpl.e(localColors) as AppColors).surface, a0_2.a)
    composerImpl.f(-483455358)
    val columnPolicy = B.t_2.a(B.d_2.c, Y.a_2.a_3.m, composerImpl)
    composerImpl.f(-1323940314)
    val columnHash = composerImpl.P
    val columnLocals = composerImpl.R()
    val nodeFactory = t0.e_2.a_2.b_5
    val columnContent = r0.v_2.a(backgroundModifier)
    val applier = composerImpl.a
    if (applier !is M.d_2) {
        Bb.a_2.k()
    }
    composerImpl.s()
    if (composerImpl.O) {
        composerImpl.m(nodeFactory)
    } else {
        composerImpl.B()
    }
    val setMeasurePolicy = t0.e_2.a_2.f_4
    n1.a(composerImpl, columnPolicy, setMeasurePolicy)
    val setLocals = t0.e_2.a_2.e_4
    n1.a(composerImpl, columnLocals, setLocals)
    val setCompositeHash = t0.e_2.a_2.i
    if (composerImpl.O || composerImpl.g() != columnHash) {
        q0_2.e(columnHash, composerImpl, columnHash, setCompositeHash)
    }
    columnContent.k(O0_2(composerImpl), composerImpl, 0)
    composerImpl.f(2058660585)
    // Without a title, a 24f spacer keeps the section title off the top edge.
    if (showTitle) {
        composerImpl.f(1314802703)
        val title = L_2.i(2131887210, composerImpl)
        val headlineStyle = (composerImpl.e(AppTypographyKey.LocalAppTypography) as AppTypography).headlineLarge
        val textColor = (composerImpl.e(localColors) as AppColors).textSecondary
        l3_2.b(title, androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.f_2.j(baseModifier, 0.0F, 64f, 0.0F, 8f, 5), 32f, 0.0F, 2), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headlineStyle, composerImpl, 48, 0, 65528)
        composerImpl.W(false)
    } else {
        composerImpl.f(1315138371)
        G8.w_2.e(composerImpl, androidx.compose.foundation.layout.g_2.b(baseModifier, 24f))
        composerImpl.W(false)
    }
    val sectionTitle = L_2.i(2131887142, composerImpl)
    val sectionStyle = (composerImpl.e(AppTypographyKey.LocalAppTypography) as AppTypography).headlineSmall
    l3_2.b(sectionTitle, androidx.compose.foundation.layout.f_2.h(baseModifier, 32f, 0.0F, 2), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, sectionStyle, composerImpl, 48, 0, 65532)
    // The row scrolls with scrollState, which is created once per productList call and shared by
    // nothing else.
    val rowModifier = Gc.c_2.r(androidx.compose.foundation.layout.f_2.j(androidx.compose.foundation.layout.g_2.a, 0.0F, 32f, 0.0F, 40f, 5), scrollState)
    composerImpl.f(693286680)
    val rowPolicy = s0_2.a(B.d_2.a, Y.a_2.a_3.j, composerImpl)
    composerImpl.f(-1323940314)
    val rowHash = composerImpl.P
    val rowLocals = composerImpl.R()
    val rowContent = r0.v_2.a(rowModifier)
    if (applier !is M.d_2) {
        Bb.a_2.k()
    }
    composerImpl.s()
    if (composerImpl.O) {
        composerImpl.m(nodeFactory)
    } else {
        composerImpl.B()
    }
    n1.a(composerImpl, rowPolicy, setMeasurePolicy)
    n1.a(composerImpl, rowLocals, setLocals)
    if (composerImpl.O || composerImpl.g() != rowHash) {
        q0_2.e(rowHash, composerImpl, rowHash, setCompositeHash)
    }
    rowContent.k(O0_2(composerImpl), composerImpl, 0)
    composerImpl.f(2058660585)
    val spacing = 16f
    // The same 16f spacer is placed before the first card and after the last, so both ends of the
    // scrolling row get equal inset.
    G8.w_2.e(composerImpl, androidx.compose.foundation.layout.g_2.n(baseModifier, spacing))
    composerImpl.f(354562446)
    // Cards are emitted in list order. An empty list leaves only the two 16f spacers in the row.
    for (product in products) {
        // changed is fixed at 8, which is bit 3, the high bit of slot 0. productCard has no skip
        // check, so this value only reaches its restart lambda.
        productCard(product, composerImpl, 8)
    }
    composerImpl.W(false)
    G8.w_2.e(composerImpl, androidx.compose.foundation.layout.g_2.n(baseModifier, spacing))
    Jd.B_2.e(composerImpl, false, true, false, false)
    val restartScope = f0_2.e(composerImpl, false, true, false, false)
    if (restartScope != null) {
        restartScope.d = { nextComposer: M.j, _: Int -> productList(showTitle, products, nextComposer, Bb.a_2.u(changed or 1)) }
    }
}
