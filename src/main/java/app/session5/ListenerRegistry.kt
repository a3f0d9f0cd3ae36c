/*
 * Implements UserSession and keeps a private list of Product entries that starts empty.
 */
package app.session5

import account.Product

class ListenerRegistry : UserSession {
    private val holdConnectionListeners = ArrayList<Product>()
}
