package app.auth.components

import b2.d2_2

import weltelio.z_2

import c3.c0_2
import c3.o_2
import c3.y0_2

import e1.a1_2
import e1.f1_2
import e1.k2_2
import e1.m1_2
import e1.z0_2

import app.graphics.c_2

import g1.d_2

import l1.b2_2
import l1.k1_2
import l1.l_2
import l1.n_2
import l1.w0_2

import resources.Strings

import t2.i_2

import textfield.TextFieldStyles

import u2.u_2
import u2.x_2

import w0.d1_2

import w1.h_2

fun PasswordFieldComponent(
    modifier: h_2?,
    fieldValue: String,
    placeholder: String,
    onFieldValueChanged: (String) -> Unit,
    parentComposer: l_2,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val composer = parentComposer.i(1203103049)
    // Each parameter owns a 3-bit field of `dirty` (0xe, 0x70, 0x380, 0x1c00). Bits the caller
    // already set are kept; otherwise Q picks the higher or lower value.
    val modifierDefaulted = defaults and 1
    var currentModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer.Q(modifier)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.Q(fieldValue)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.Q(placeholder)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.z(onFieldValueChanged)) 2048 else 1024)
    }
    val finalDirty = dirty

    // Nothing changed since the last composition: skip.
    if ((finalDirty and 0x16db) == 1170 && composer.j()) {
        composer.I()
    } else {
        // The default modifier is substituted only on this composing path, after the skip check.
        if (modifierDefaulted != 0) {
            currentModifier = h_2.z0_3
        }
        if (n_2.O()) {
            n_2.Z(
                1203103049, finalDirty, -1,
                "com.example.app.feature.authenticationfeature.ui.composables.components.PasswordFieldComponent (PasswordFieldComponent.kt:33)"
            )
        }

        composer.w(-492369756)
        // An empty marker means nothing is stored yet, so a false state is created and stored;
        // afterwards the stored one is reused and visibility survives recomposition.
        var rememberedState = composer.x()
        if (rememberedState === l_2.a.a()) {
            rememberedState = b2_2.g(false, null, 2, null)
            composer.q(rememberedState)
        }
        composer.O()
        val passwordVisible = rememberedState as w0_2<Boolean>

        val icon: c_2 = if (isPasswordVisible(passwordVisible)) g1.c_2.a(
            f1.a_2.a
        ) else d_2.a(f1.a_2.a)

        val iconDescription = i_2.a(Strings.passwordVisibilityToggle, composer, 0)

        composer.w(1157296644)
        val placeholderChanged = composer.Q(placeholder)
        var semanticsBlock = composer.x()
        // Rebuilt only when placeholder differs or the slot is empty, so the semantics modifier
        // otherwise keeps the same lambda.
        if (placeholderChanged || semanticsBlock === l_2.a.a()) {
            semanticsBlock = { semantics: x_2 ->
                u_2.G(semantics, placeholder)
            }
            composer.q(semanticsBlock)
        }
        composer.O()

        val fieldModifier = d1_2.h(
            u2.n_2.c(currentModifier, false, semanticsBlock as (x_2) -> Unit, 1, null),
            0.0f,
            l3.h_2.h(44),
            1,
            null
        )
        // Text is shown as typed only while visible; when hidden it goes through c0_2.
        val visualTransformation: y0_2 = if (isPasswordVisible(passwordVisible)) y0_2.a_5.a() else c0_2('\u0000', 1, null)
        val keyboardOptions = z_2(0, false, c3.z_2.a.f(), o_2.b.d(), 3, null)
        val colors: k2_2 = TextFieldStyles.outlinedTextFieldColors(composer, 0)
        val shape: b1.a_2 = f1_2.a.b(composer, f1_2.b).b()

        composer.w(1157296644)
        val callbackChanged = composer.Q(onFieldValueChanged)
        var valueChangeBlock = composer.x()
        // Re-created only when onFieldValueChanged differs, so the field keeps receiving the same
        // callback object.
        if (callbackChanged || valueChangeBlock === l_2.a.a()) {
            valueChangeBlock = { text: String ->
                onFieldValueChanged(text)
            }
            composer.q(valueChangeBlock)
        }
        composer.O()

        val placeholderContent: (l_2, Int) -> Unit = { innerComposer, innerChanged ->
            if ((innerChanged and 0xb) == 2 && innerComposer.j()) {
                innerComposer.I()
            } else {
                if (n_2.O()) {
                    n_2.Z(
                        902281026, innerChanged, -1,
                        "com.example.app.feature.authenticationfeature.ui.composables.components.PasswordFieldComponent.<anonymous> (PasswordFieldComponent.kt:70)"
                    )
                }
                // Placeholder's field 0x380 shifted right by 6 lands in 0xe, the first slot,
                // because it is the first argument here.
                TextFieldStyles.inputPlaceholder(placeholder, innerComposer, (finalDirty shr 6) and 0xe)
                if (n_2.O()) {
                    n_2.Y()
                }
            }
        }

        val trailingIconContent: (l_2, Int) -> Unit = { innerComposer, innerChanged ->
            if ((innerChanged and 0xb) == 2 && innerComposer.j()) {
                innerComposer.I()
            } else {
                if (n_2.O()) {
                    n_2.Z(
                        633115648, innerChanged, -1,
                        "com.example.app.feature.authenticationfeature.ui.composables.components.PasswordFieldComponent.<anonymous> (PasswordFieldComponent.kt:54)"
                    )
                }
                innerComposer.w(1157296644)
                val stateChanged = innerComposer.Q(passwordVisible)
                var toggle = innerComposer.x()
                // The toggle reads the current value at click time and writes its inverse. It is
                // rebuilt only if the state object differs.
                if (stateChanged || toggle === l_2.a.a()) {
                    toggle = {
                        setPasswordVisible(passwordVisible, !isPasswordVisible(passwordVisible))
                    }
                    innerComposer.q(toggle)
                }
                innerComposer.O()

                val iconContent: (l_2, Int) -> Unit = { iconComposer, iconChanged ->
                    if ((iconChanged and 0xb) == 2 && iconComposer.j()) {
                        iconComposer.I()
                    } else {
                        if (n_2.O()) {
                            n_2.Z(
                                -1627493660, iconChanged, -1,
                                "com.example.app.feature.authenticationfeature.ui.composables.components.PasswordFieldComponent.<anonymous>.<anonymous> (PasswordFieldComponent.kt:55)"
                            )
                        }
                        a1_2.b(icon, iconDescription, null, d2_2.b.c(), iconComposer, 3072, 4)
                        if (n_2.O()) {
                            n_2.Y()
                        }
                    }
                }

                z0_2.a(
                    toggle as () -> Unit,
                    null,
                    false,
                    null,
                    s1.c_2.b(innerComposer, -1627493660, true, iconContent) as (l_2, Int) -> Unit,
                    innerComposer,
                    24576,
                    14
                )
                if (n_2.O()) {
                    n_2.Y()
                }
            }
        }

        // fieldValue's field 0x70 shifted right by 3 gives 0xe, its slot as the first argument.
        m1_2.b(
            fieldValue,
            valueChangeBlock as (String) -> Unit,
            fieldModifier,
            false,
            false,
            null,
            null,
            s1.c_2.b(composer, 902281026, true, placeholderContent) as (l_2, Int) -> Unit,
            null,
            s1.c_2.b(composer, 633115648, true, trailingIconContent) as (l_2, Int) -> Unit,
            false,
            visualTransformation,
            keyboardOptions,
            null,
            true,
            0,
            0,
            null,
            shape,
            colors,
            composer,
            ((finalDirty shr 3) and 0xe) or 0x30c00000,
            24960,
            238968
        )
        if (n_2.O()) {
            n_2.Y()
        }
    }

    // Register how to recompose this call with the same arguments.
    val scope = composer.m()
    if (scope != null) {
        val restartModifier = currentModifier
        // `defaults` is passed through unchanged, so a defaulted modifier is resolved again on
        // restart.
        scope.a { restartComposer: l_2, _: Int ->
            PasswordFieldComponent(
                restartModifier,
                fieldValue,
                placeholder,
                onFieldValueChanged,
                restartComposer,
                k1_2.a(changed or 1),
                defaults
            )
        }
    }
}

private fun isPasswordVisible(state: w0_2<Boolean>): Boolean {
    return state.value
}

private fun setPasswordVisible(state: w0_2<Boolean>, visible: Boolean) {
    state.value = visible
}
