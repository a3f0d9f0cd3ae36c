package app.card2

import app.card.Card2

 /**
  * Empty and Blank are separate states; only Loaded carries a card.
  */
 sealed class CardState {
  object Empty : CardState()
  class Loaded(val card: Card2) : CardState()
  object Blank : CardState()
 }
