package transform

import com.cytario.tourmalet.base.transforms.genericdto.BroadcastDTO

/**
 * Turns the localised fields of a content DTO into the values shown to the user.
 */
interface Transformer {
    /** Picks the text for the user's language from the per-language map. */
    fun text(localised: Map<String, String>): String

    /** Picks the one broadcast to show from the DTO's list, or null. */
    fun broadcast(broadcasts: List<BroadcastDTO>): BroadcastDTO?
}
