/*
 * Shows a screen of hashtag items, each with a follow toggle button, inside a Scaffold with a
 * titled top bar and a back action. HashtagFollowingListScreen reads flags and a list state from
 * the view state. It shows a snackbar on error and a loading indicator while loading. When the
 * list has loaded, it passes the items to RenderList, which draws one HashtagRow and a divider per
 * item. Every row click and button click goes to the EventListener with the row's item, so follow
 * and navigation decisions happen there.
 */
package profile.followers.hashtag

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.R
import app.compose.buttons.BlueFillButton
import app.compose.buttons.BlueOutlineButton
import app.compose.buttons.ButtonSize
import components.BackNavigation as NavigationAction
import components.AppTopBar as ScreenTitle
import app.events3.EventListener
import app.braverio.BraveRioListItem
import app.braverio.HashtagFollowingViewState
import app.braverio.HashtagListState
import app.theme.ThemeColors
import app.ui.errors.showSingleErrorMessage
import ui.progress.RenderLoading as renderLoading

@Composable
fun HashtagFollowingListScreen(
  viewState: HashtagFollowingViewState,
  clickEvents: EventListener
){
  // Remembered so the same snackbar host survives recompositions; SnowSnackBar relies on it as its
  // effect key.
  val scaffoldState = rememberScaffoldState()

  Scaffold(
    scaffoldState = scaffoldState,
    topBar = {
      ScreenTitle(
        title = stringResource(R.string.feed_tab_hashtag),
        navigation = NavigationAction {
          clickEvents.onBackNavigate()
        }
      )
    },
    backgroundColor = ThemeColors.offWhite
  ) { paddingValues ->
    with(viewState){
      // The error, loading and list branches are checked independently, so more than one can show
      // at once.
      if (isError){
        SnowSnackBar(scaffoldState)
      }
      if (isLoading){
        renderLoading(
          modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxSize()
        )
      }
      // `when` is used as a statement, so list states it does not match render nothing here.
      listState.also { state ->
        when (state) {
          is HashtagListState.LoadedHashtagList -> RenderList(state.hashtags, {
            clickEvents.followButtonClicked(it)
          }) {
            clickEvents.navigateToHashtagFeed(it)
          }
          is HashtagListState.LoadingHashtagList -> showSingleErrorMessage(
            message = stringResource(app.R.string.follow_hashtags),
            submessage = stringResource(app.R.string.retrieve_followed_hashtag),
            buttonTitle = stringResource(app.R.string.try_again_lbl),
            clickEvents = {
              clickEvents.navigateToSearch()
            }
          )
        }
      }
    }
  }
}

@Composable
private fun HashtagRow(
  item: BraveRioListItem,
  onFollowClick: (BraveRioListItem) -> Unit,
  onNavigate: (BraveRioListItem) -> Unit
){
  with(item){
    // The whole row and the name text both navigate; the text's own clickable takes the tap, so
    // only one navigation call fires per tap.
    ConstraintLayout(
      modifier = Modifier
        .fillMaxWidth()
        .clickable { onNavigate(item) }
        .padding(start = 24.dp, end = 24.dp, top =  16.dp, bottom = 16.dp)
    ) {
      // One button reference is shared by both button variants, since exactly one of them is
      // composed per row.
      val (displayName, button) = createRefs()
      Text(
        text = this@with.displayName,
        modifier = Modifier
          .clickable { onNavigate(item) }
          .constrainAs(ref = displayName){
            // Linking both top and bottom to the parent centres the name vertically; the button
            // does the same at the end.
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
          }
          .semantics {
            contentDescription = this@with.displayName
          },
        color = ThemeColors.slate,
        style = MaterialTheme.typography.body1
      )

      // Both variants send the same item to onFollowClick, so the listener decides whether to
      // follow or unfollow from its state. The fixed 120 dp width keeps the row layout unchanged
      // when it toggles.
      if (this@with.isFollowing){
        BlueFillButton(
          text = stringResource(id = R.string.following),
          size = ButtonSize.Small,
          modifier = Modifier
            .constrainAs(button) {
              end.linkTo(parent.end)
              top.linkTo(parent.top)
              bottom.linkTo(parent.bottom)
            }
            .width(120.dp),
          onClick = { onFollowClick(item) }
        )
      } else {
        BlueOutlineButton(
          text = stringResource(id = R.string.follow),
          size = ButtonSize.Small,
          modifier = Modifier
            .constrainAs(button) {
              end.linkTo(parent.end)
              top.linkTo(parent.top)
              bottom.linkTo(parent.bottom)
            }
            .width(120.dp),
          onClick = { onFollowClick(item) }
        )
      }
    }
  }
}

@Composable
private fun RenderList(
  list: List<BraveRioListItem>,
  onFollowClick: (BraveRioListItem) -> Unit,
  onNavigate: (BraveRioListItem) -> Unit
) {
  LazyColumn {
    // Items are keyed by position, since no key is given.
    items(list){ item ->
      HashtagRow(
        item = item,
        onFollowClick = onFollowClick,
        onNavigate = onNavigate
      )
      // A divider follows every row, including the last.
      Divider(color = ThemeColors.mistWhite)
    }
  }
}


@Composable
private fun SnowSnackBar(scaffoldState: ScaffoldState) {
  val message = stringResource(app.R.string.network_error)
  // Keyed on the host state, which stays the same across recompositions, so the snackbar shows
  // once while the error flag stays true. It shows again only after this composable leaves and
  // re-enters composition. Leaving composition cancels the suspended showSnackbar call.
  LaunchedEffect(scaffoldState.snackbarHostState) {
    scaffoldState.snackbarHostState.showSnackbar(message)
  }
}
