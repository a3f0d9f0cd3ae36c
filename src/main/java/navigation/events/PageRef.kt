/*
 * Holds a page and a collection name, either of which may be omitted.
 */
package navigation.events

class PageRef( val page: String = "", val collection: String = "" )
