/*
 * Models a card slot as empty, blank, or holding a loaded Card.
 */
package app.card2

import app.card.Card

 sealed class CardState {
  object Empty : CardState()
  class Loaded(val card: Card) : CardState()
  object Blank : CardState()
 }
