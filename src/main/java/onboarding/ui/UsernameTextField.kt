/*
 * A stateless field: it shows only viewState.username and reports each edit through
 * onUsernameChanged, so the typed text appears only after the caller puts the new value back into
 * the view state. The testTag "username" is how UI tests find the field.
 */
package onboarding.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.onboarding.displayname.usernameStateColour
import app.onboarding.displayname.usernameStateText
import app.state6.UsernameScreenViewState
import resources.LayoutIds

/**
 * Username input: shows the typed name, a spinner while its availability is checked and, below,
 * whether the name is available, in the matching colour.
 */
@Composable
fun UsernameTextField(
    viewState: UsernameScreenViewState,
    onUsernameChanged: (String) -> Unit,
    onUsernameGainFocus: () -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The progress indicator is always composed and hidden only through the alpha from
        // loadingAlpha, so the trailing slot stays the same size whether or not a check is
        // running. onFocusChanged also fires when focus is lost, and the isFocused check keeps
        // that from calling onUsernameGainFocus.
        TextField(
            modifier = Modifier
                .testTag("username")
                .fillMaxWidth()
                .onFocusChanged { if (it.isFocused) onUsernameGainFocus() },
            value = viewState.username,
            onValueChange = onUsernameChanged,
            singleLine = true,
            label = { Text(stringResource(LayoutIds.usernameLabel)) },
            trailingIcon = {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp).alpha(viewState.loadingAlpha()),
                    strokeWidth = 2.dp
                )
            }
        )
        // Text and colour are both read from the same usernameState, so the message and its colour
        // always change together.
        Text(
            text = usernameStateText(viewState.usernameState),
            color = usernameStateColour(viewState.usernameState)
        )
    }
}
