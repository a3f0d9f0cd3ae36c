/*
 * Draws a rounded badge holding a small ring-shaped dot and the uppercased "live" label. LiveBadge
 * runs an endless colour transition and passes its current colour to LiveIcon, so only the dot's
 * centre blinks while the text and background stay fixed.
 */
package app.luna.labels

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import theme.badgeShape
import typography.appTypography
import ui.R

@Composable
public fun LiveBadge() {
  // Because the transition is remembered, the pulse keeps running across recompositions instead of
  // restarting each time.
  val transition = rememberInfiniteTransition()
  // Pulses between the content and background colours, starting after a short delay.
  val pulseColor by transition.animateColor(
    initialValue = colorResource(R.color.live_badge_content),
    targetValue = colorResource(R.color.live_badge_background),
    animationSpec = infiniteRepeatable(
      animation = tween(durationMillis = 800),
      repeatMode = RepeatMode.Reverse,
      initialStartOffset = StartOffset(offsetMillis = 400),
    ),
  )
  // The label is used as written for the accessibility description. The visible text shows it
  // uppercased.
  val label = stringResource(R.string.live)
  // Clip comes before background so the fill takes the badge shape. The padding comes last so it
  // insets the content inside that fill.
  Row(
    modifier =
      Modifier.semantics { contentDescription = label }
        .clip(MaterialTheme.shapes.badgeShape())
        .background(color = colorResource(R.color.live_badge_background))
        .padding(horizontal = 13.dp, vertical = 6.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Reverse mode with an 800 ms tween gives a full content-to-background-and-back cycle of 1600
    // ms, once the 400 ms start offset has passed.
    LiveIcon(color = pulseColor)
    Spacer(modifier = Modifier.width(6.dp))
    Text(
      text = label.uppercase(),
      color = colorResource(R.color.live_badge_content),
      style = appTypography.badge,
    )
  }
  }

@Composable
private fun LiveIcon(color: Color) {
  // The 10 dp circle has a 1 dp white outer ring, then a 1 dp ring in the badge background colour,
  // leaving a 6 dp centre filled with the animated colour. When the pulse reaches the background
  // colour, the centre merges with the inner ring and only the white outline shows.
  Box(
    modifier =
      Modifier.width(10.dp)
        .height(10.dp)
        .clip(RoundedCornerShape(percent = 50))
        .background(color = Color.White)
        .padding(all = 1.dp)
        .clip(RoundedCornerShape(percent = 50))
        .background(color = colorResource(R.color.live_badge_background))
        .padding(all = 1.dp)
        .clip(RoundedCornerShape(percent = 50))
        .background(color = color),
  )
  }
