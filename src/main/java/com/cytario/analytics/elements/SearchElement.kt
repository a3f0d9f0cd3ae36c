package com.cytario.analytics.elements

import com.cytario.analytics.events.EventLabel

/** The search bar, sent under "element". */
object SearchElement : EventLabel("element", "search")
