package app.localisation

import transform.Transformer

/** Turns a race document's per-language fields into the user's language. */
interface LocalisationTransformer : Transformer
