/*
 * Wraps a single VoteHolder in a read-only property and adds no behaviour.
 */
package app.competition

class VoteHolderContainer(public val voteHolder: VoteHolder)
