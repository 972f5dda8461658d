/*
 * Gathers top-level helpers: builders for JSON decoding error messages, Compose entry points that
 * pass Koin-injected use cases into the main and bottom-sheet content, reflective ViewModel
 * creation, JVM erasure of Kotlin types, and byte-level UTF-8 checks. The JSON builders share
 * abbreviateJsonInput, which trims long input around an offset, and createJsonTokenException,
 * which adds the offset prefix. findMalformedUtf8 hands off to decodeSpanningSequence, and from
 * there to decodeTwoByteSequence, when a multi-byte sequence is cut off at the limit. The nullable
 * top-level flags cache package-manager feature lookups across calls to isWatchOrChinaDevice.
 */
package app.core

import app.nav.OmniAppBottomSheetContent
import app.nav.OmniAppMainContent
import app.account.repository.CurrentUserFlow
import app.maps.MapController
import app.push2.PushRegistrationListener
import dalmefen.usecase.DismissDalmeFenUseCase
import dalmefen.usecase.UnitUseCase
import navigation.DestinationBuilderUseCase
import navigation.NavigationUseCase
import flows.ClearCacheOnAllUnsubscribeSharedFlow
import theme.LocalAppColors
import ui.AppContainer
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import org.koin.compose.koinInject
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import java.nio.ByteBuffer
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import com.google.android.gms.internal.measurement.zzmz
import com.google.android.gms.internal.measurement.zzou
import com.google.gson.internal.ObjectConstructor
import s4.I_2

/**
 * Null means not yet queried; isWatchOrChinaDevice fills it on first call and reuses it
 * afterwards.
 */
@JvmField
var isWatchDevice: Boolean? = null

/**
 * Same caching rule as isWatchDevice, for the "cn.google" system feature.
 */
@JvmField
var hasCnGoogleFeature: Boolean? = null

@JvmField
var firstReservedFlag: Boolean? = null

@JvmField
var secondReservedFlag: Boolean? = null

/** Supplies default instances: a [LinkedHashSet] for Gson, and a measurement object chosen by [kind]. */
class AppHelpers(@JvmField val kind: Int) : ObjectConstructor<Any>, I_2 {
    /**
     * Each call returns a new empty set, so no two results are the same collection.
     */
    override fun construct(): Any = LinkedHashSet<Any?>()

    /**
     * Kinds 12 and 13 pick their own factory; every other value falls through to zzou.zzc().
     */
    override fun zza(): Any = when (kind) {
        12 -> zzmz.zzp()
        13 -> zzmz.zzau()
        else -> zzou.zzc()
    }
}

/**
 * Passes position -1, so the message gets no offset prefix and the output is cut to its last 60
 * characters once it reaches 200 characters.
 */
fun createSpecialFloatException(
    value: Number, key: String, output: String): jb.l_2 = createJsonTokenException(
        -1, "Unexpected special floating-point value $value with key $key. By default, non-finite floating point values are " +
                "prohibited because they do not conform JSON specification. It is possible to " +
                "deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                "Current output: ${abbreviateJsonInput(-1, output)}"
    )

/**
 * Same text as createSpecialFloatException without the key, but built directly as jb.n_2 rather
 * than through createJsonTokenException.
 */
fun createNonFiniteValueException(value: Number, output: String): jb.n_2 = jb.n_2(
        "Unexpected special floating-point value $value. By default, non-finite floating point values are " +
                "prohibited because they do not conform JSON specification. It is possible to " +
                "deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                "Current output: ${abbreviateJsonInput(-1, output)}"
    )

/**
 * The descriptor's a() and h() are placed into the message as the type name and the kind.
 */
fun createMapKeyKindException(keyDescriptor: fb.e_2): jb.n_2 = jb.n_2(
    "Value of type '" + keyDescriptor.a() + "' can't be used in JSON as a key in the map. " +
            "It should have either primitive or enum kind, " + "but its kind is '${keyDescriptor.h()}'.\n" + "Use 'allowStructuredMapKeys = true' in 'Json {}' builder" +
            " to convert such maps to [key1, value1, key2, value2,...] arrays."
)

/**
 * The same position both sets the offset prefix and centres the abbreviated input.
 */
fun createJsonParseException(
    position: Int, input: CharSequence, message: String): jb.l_2 = createJsonTokenException(
    position, message + "\nJSON input: ${abbreviateJsonInput(position, input)}"
)

/**
 * A negative position leaves the message unchanged; position 5 with message "x" gives "Unexpected
 * JSON token at offset 5: x".
 */
fun createJsonTokenException(position: Int, message: String): jb.l_2 = jb.l_2(
    if (position >= 0) "Unexpected JSON token at offset $position: $message" else message
)

/**
 * Every dependency defaults to koinInject(), so a caller may pass any subset explicitly and the
 * rest come from Koin.
 */
@Composable
fun setupDeepLinkNavigation(
    deepLinks: ClearCacheOnAllUnsubscribeSharedFlow<String?>,
    navigateToDestination: DestinationBuilderUseCase = koinInject(),
    handleNavigationRequest: NavigationUseCase = koinInject(),
    unitUseCase: UnitUseCase = koinInject(),
    dismissUseCase: DismissDalmeFenUseCase = koinInject(),
    mapController: MapController = koinInject(),
    pushRegistrationListener: PushRegistrationListener = koinInject(),
    currentUserFlowParam: CurrentUserFlow = koinInject(),
) {
    AppContainer(null) {
        OmniAppMainContent(
            deepLinks = deepLinks,
            navigateToDestination = navigateToDestination,
            handleNavigationRequest = handleNavigationRequest,
            unitUseCase = unitUseCase,
            dismissUseCase = dismissUseCase,
            mapController = mapController,
            pushRegistrationListener = pushRegistrationListener,
            currentUserFlowParam = currentUserFlowParam,
        )
    }
}

/**
 * Reads LocalAppColors.current for the sheet colour, and passes its own graph-builder receiver on
 * as navGraphBuilder so the sheet content is built on that same receiver.
 */
@Composable
fun B.G_2.bottomSheetNavigationHost(
    navController: Y1.F_2,
    bottomSheetNavigator: u3.c_2,
    navigateToDestination: DestinationBuilderUseCase,
    handleNavigationRequest: NavigationUseCase,
    deepLinkScheme: String,
) {
    u3.b_2.a(
        bottomSheetNavigator,
        null,
        e0.a0_2.a,
        0,
        e0.H_2.g,
        0L,
        e0.H_2.b(0.25f, LocalAppColors.current.primary),
    ) {
        OmniAppBottomSheetContent(
            navGraphBuilder = this@bottomSheetNavigationHost,
            navController = navController,
            navigateToDestination = navigateToDestination,
            handleNavigationRequest = handleNavigationRequest,
            androidDeepLinkScheme = deepLinkScheme,
        )
    }
}

/**
 * Needs a no-argument constructor and a ViewModel subclass; the three reflective failures are
 * wrapped with the class in the message, while any other exception, such as a ClassCastException,
 * propagates unchanged.
 */
fun createViewModelInstance(modelClass: Class<*>): ViewModel = try {
    modelClass.getDeclaredConstructor().newInstance() as ViewModel
} catch (e: NoSuchMethodException) {
    throw RuntimeException("Cannot create an instance of $modelClass", e)
} catch (e: InstantiationException) {
    throw RuntimeException("Cannot create an instance of $modelClass", e)
} catch (e: IllegalAccessException) {
    throw RuntimeException("Cannot create an instance of $modelClass", e)
}

/**
 * Null when b(classId) finds nothing; otherwise its a property.
 */
fun ga.n_2.findClassDescriptor(
    classId: na.b_2): ga.o_2? = b(classId)?.a

/**
 * A KClass is returned as it stands; a type parameter is reduced through its upper bounds, and any
 * other classifier throws I9.J_2.
 */
fun KClassifier.erasureOfType(): KClass<*> {
    val classifier = this
    if (classifier !is KClass<*>) {
        return when (classifier) {
            is KTypeParameter -> {
                // With bounds [Comparable<T>, Number], Comparable is skipped as an interface and
                // Number is chosen; with no bounds at all the result is Any::class.
                val upperBounds = classifier.upperBounds
                // Prefer the first bound that is a real class, not an interface or annotation.
                val upperBoundClass = upperBounds.firstOrNull {
                    // Each bound is cast to I9.G_2, so a bound of another KType implementation
                    // raises ClassCastException; bounds that are themselves type parameters
                    // recurse through erasureOfProjection.
                    val descriptor = (it as I9.G_2).a.U0().t() as? O9.e_2
                    descriptor != null && descriptor.h() != O9.f_2.INTERFACE && descriptor.h() != O9.f_2.ANNOTATION_CLASS
                } ?: upperBounds.firstOrNull()
                upperBoundClass?.erasureOfProjection() ?: Any::class
            }
            else -> throw I9.J_2(
                "Cannot calculate JVM erasure for type: $this"
            )
        }
    }
    return classifier
}

/**
 * Throws I9.J_2 when the type has no classifier.
 */
fun KType.erasureOfProjection(): KClass<*> {
    val classifier = this.classifier
    return if (classifier != null) {
        classifier.erasureOfType()
    } else {
        throw I9.J_2(
            "Cannot calculate JVM erasure for type: $this"
        )
    }
}

/**
 * The holder is created on first use and stored under the tag id, so later calls on the same view
 * return the same instance.
 */
fun View.tagHolder(): ViewTagHolder {
    var found = getTag(R.id.jetifier_core_tag_holder) as ViewTagHolder?
    if (found == null) {
        found = ViewTagHolder()
        setTag(R.id.jetifier_core_tag_holder, found)
    }
    return found
}

/**
 * Returns -1 if either byte is above its threshold; otherwise packs byte1 into the low bits and
 * XORs in byte2 shifted by 8.
 */
fun decodeTwoByteSequence(byte1: Int, byte2: Int): Int = if (byte1 > -12 || byte2 > -65) {
    -1
} else {
    byte1 xor (byte2 shl 8)
}

/**
 * Called when a multi-byte sequence is cut off; index points just past the lead byte, and limit -
 * index (0, 1 or 2) counts the bytes that remain.
 */
fun decodeSpanningSequence(index: Int, bytes: ByteArray, limit: Int): Int {
    val byte1 = bytes[index - 1].toInt()
    return when (limit - index) {
        0 -> {
            if (byte1 > -12) {
                -1
            } else {
                // With nothing after the lead byte, the lead byte alone is the state.
                byte1
            }
        }
        1 -> {
            val byte2 = bytes[index].toInt()
            decodeTwoByteSequence(byte1, byte2)
       }
        2 -> {
            val byte2 = bytes[index].toInt()
            val byte3 = bytes[index + 1].toInt()

            // -65 is the same bound as -0x41 in findMalformedUtf8, so every trailing byte must be
            // a continuation byte.
            if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) {
                val i = byte1 xor (byte2 shl 8) xor (byte3 shl 16)
                i
            } else {
                -1
            }
        }
        else ->
            throw AssertionError()
    }
}

/**
 * Reports at offset a - 1, one before the current value of a.
 */
fun app.json.tree.G_2.throwTrailingCommaException(entity: String) {
    m(
        a - 1, "Trailing comma before the end of JSON $entity",
        "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingCommas = true' in 'Json {}' builder to support them."
    )
}

/**
 * Each feature is queried at most once per process through the cached flags; the result is true
 * only when "cn.google" is present and the SDK is R or newer.
 */
fun Context.isWatchOrChinaDevice(): Boolean {
    val packageManager = packageManager

    if (isWatchDevice == null) {
        isWatchDevice = packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)
    }

    isWatchDevice!!

    if (hasCnGoogleFeature == null) {
        hasCnGoogleFeature = packageManager.hasSystemFeature("cn.google")
    }

    val isChinese = hasCnGoogleFeature == true &&
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    return isChinese
}

/**
 * Input of 500 characters at position 100 gives "....." plus characters 70 to 129 plus ".....".
 */
fun abbreviateJsonInput(position: Int, specialOutput: CharSequence): CharSequence {
    val prefix = "....."
    val suffix = "....."
    val threshold = 200
    val leftContextLength = 30
    val rightContextLength = 30

    if (specialOutput.length < threshold) return specialOutput
    if (position == -1) {
        // Abbreviate unspecified position with the prefix
        val suffixStart = specialOutput.length - 60
        if (suffixStart <= 0) return specialOutput
        return prefix + specialOutput.subSequence(suffixStart, specialOutput.length).toString()
    }

    // Calculate left and right index boundaries and make sure they do not fall out of acceptable bounds
    val leftIndex = position - leftContextLength
    val rightIndex = position + rightContextLength
    // Drops the left marker when the window starts at the beginning; at position 10, leftIndex is
    // -20, so the text starts at 0.
    val leftPrefix = if (leftIndex <= 0) "" else prefix
    val rightSuffix = if (rightIndex >= specialOutput.length) "" else suffix

    return leftPrefix + specialOutput.subSequence(
        kotlin.math.max(leftIndex, 0), kotlin.math.min(
            rightIndex, specialOutput.length
        )
    ).toString() + rightSuffix
}

/**
 * Returns 0 if the bytes are well-formed UTF-8, -1 if they are malformed, or a state value
 * describing an incomplete sequence at the end.
 */
fun findMalformedUtf8(index: Int, bytes: ByteArray, limit: Int): Int {
    var index = index
    // Any byte that is not negative is ASCII.
    while (index < limit && bytes[index] >= 0) {
        index++
        // Skip scanning over ASCII bytes (those without leading set bits), since they are valid.
    }
    if (index >= limit) {
        return 0
    }

    while (index < limit) {
        // Bytes are signed, so every byte with the high bit set is negative here.
        val byte1 = bytes[index++].toInt()
        if (byte1 < 0) {
            // A stray continuation byte is also below -0x3e, so the overlong check below rejects
            // it with -1.
            if (byte1 < -0x20) {
                // Two-byte sequence: 110xxxxx 10xxxxxx.
                if (index >= limit) {
                    // A lead byte at the end is returned as the state: for bytes 0x41, 0xC3 with
                    // limit 2, the result is -61.
                    return byte1
                } else if (byte1 < -0x3e // 0xc0 and 0xc1 would give an overlong encoding.
                    || bytes[index++].toInt() > -0x41
                ) { // Not a continuation byte (10xxxxxx).
                    return -1
                }
            } else if (byte1 < -0x10) {
                // Three-byte sequence: 1110xxxx 10xxxxxx 10xxxxxx.
                if (index >= limit - 1) {
                    // Fewer than two bytes follow, so the state is built from what remains.
                    return decodeSpanningSequence(index, bytes, limit)
                }
                val byte2 = bytes[index++].toInt()
                if (byte2 > -0x41 // Not a continuation byte.
                    || byte1 == -0x20 && byte2 < -0x60 // Overlong encoding.
                    || byte1 == -0x13 && byte2 >= -0x60 // Surrogate code point.
                    || bytes[index++].toInt() > -0x41
                ) { // Not a continuation byte.
                    return -1
                }
            } else {
                // Four-byte sequence: 11110xxx followed by three continuation bytes.
                if (index >= limit - 2) {
                    return decodeSpanningSequence(index, bytes, limit)
                }
                val byte2 = bytes[index++].toInt()
                if (byte2 > -0x41 || (byte1 shl 28) + (byte2 + 0x70) shr 30 != 0 // Code point out of range.
                    || bytes[index++].toInt() > -0x41
                    || bytes[index++].toInt() > -0x41
                ) { // Not a continuation byte.
                    return -1
                }
            }
        }
    }
    return 0
}

/**
 * Builds a new scope on every call, so two delegates never share one.
 */
fun createDataStoreDelegate(name: String, corruptionHandler: H1.b_2?): I1.c_2 {
    val scope = Sa.G_2.a(Sa.W_2.b + Sa.g_2.a())
    return I1.c_2(name, corruptionHandler, I1.a_2.b, scope)
}

/**
 * Only lengths 1, 2, 3, 4 and 8 are accepted; the first three results are widened to Long.
 */
fun readBufferInteger(src: ByteBuffer, length: Int): Long {
    return when (length) {
        1 -> Gc.c_2.G(src).toLong()
        2 -> Gc.c_2.B(src).toLong()
        3 -> Gc.c_2.D(src).toLong()
        4 -> Gc.c_2.E(src)
        8 -> Gc.c_2.F(src)
        else -> throw RuntimeException("I don't know how to read $length bytes")
    }
}

/**
 * Passes this receiver, the message, the hint and the numbers 0 and 2 to the static n.
 */
fun app.json.tree.G_2.throwNonFiniteValueError(value: Number) {
    app.json.tree.G_2.n(
        this,
        "Unexpected special floating-point value $value. By default, non-finite floating point values are " + "prohibited because they do not conform JSON specification", 0, "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'", 2
    )
}
