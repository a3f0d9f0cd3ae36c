package app.graphics

import java.util.ArrayList

/*
Top-level function to allow calling an ArrayList as a collection
that implements first-in last-out constructs
 */
fun <T> ArrayList<T>.pushLast(value: T): Boolean = appendItem(value)

/**
 * Both peekLast and popLast throw IndexOutOfBoundsException on an empty list, because lastIndex is
 * then -1.
 */
fun <T> ArrayList<T>.peekLast(): T = lastItem()

fun <T> ArrayList<T>.popLast(): T = removeLastItem()

private fun <T> ArrayList<T>.appendItem(value: T) = add(value)

private fun <T> ArrayList<T>.lastItem(): T = get(lastIndex)

private fun <T> ArrayList<T>.removeLastItem(): T = removeAt(lastIndex)
