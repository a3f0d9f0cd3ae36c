package ui

import com.cytario.tourmalet.R

/**
 * Layout of a subscription bullet point.
 */
object LayoutResourceIds {
    const val viewHolderBulletPoint = R.layout.view_holder_bullet_point
}
