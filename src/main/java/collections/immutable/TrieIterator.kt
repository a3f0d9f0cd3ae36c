package collections.immutable

import java.util.NoSuchElementException

@Suppress("UNCHECKED_CAST")
internal class TrieIterator<E: Any>(
  root: Array<Any?>,
  index: Int,
  size: Int,
  // depth of the entire trie
  height: Int
): ListIteratorBase<E>(index, size) {
  // depth of the iteratorPath
  private var depth = height
  /**
   * Sized to the trie height; reset() reuses the array when it is large enough, so only the first
   * depth entries are meaningful.
   */
  private var iteratorPath = Array<Any?>(height) { null }
  // true while the iterator stands past the last element
  private var leafReached = index == size
  // fill path with the nodes leading to the start index
  init {
    iteratorPath[0] = root
    // When starting past the last element, the path is filled for index - 1 so that previous() can
    // read the last leaf without realigning.
    fillPath(index - if (leafReached) 1 else 0, 1)
  }
  private fun currentElement(): E {
    // 0x1f selects the position inside a leaf of 32 elements
    val currentElementIndex = index and 0x1f
    // The last path entry is always a leaf; the entries above it are inner nodes.
    val currentLeaf = iteratorPath[depth - 1] as Array<Any?>
    return currentLeaf[currentElementIndex] as E
  }
  // fills path of non-leaf nodes from the newPathIndex to depth
  // can be used after path has been instantiated
  private fun fillPath(hashCodePrefix: Int, newPathIndex: Int) {
    // each trie level consumes 5 bits of the index
    var indexShift = (depth - newPathIndex) * 5
    for (i in newPathIndex until depth) {
      val currentParentNode = iteratorPath[i - 1] as Array<Any?>
      val currentIndexSegment = TrieIndex.indexSegment(hashCodePrefix, indexShift)
      iteratorPath[i] = currentParentNode[currentIndexSegment]
      indexShift -= 5
    }
  }
  // skips the lowest index segments that equal [segment], computes newPathIndex and refills the path below it
  private fun realignPath(segment: Int) {
    var shift = 0
    // For example, after next() moves from 31 to 32, segment 0 is 0 and segment 5 is 1, so shift
    // ends at 5 and only the leaf is refilled.
    while (TrieIndex.indexSegment(index, shift) == segment) {
      shift += 5
    }
    if (shift > 0) {
      val newPathIndex = depth - 1 - shift / 5
      fillPath(index, newPathIndex + 1)
    }
  }
  fun reset(root: Array<Any?>, index: Int, size: Int, height: Int) {
    this.index = index
    this.size = size
    depth = height
    if (iteratorPath.size < height) iteratorPath = Array(height) { null }
    iteratorPath[0] = root
    leafReached = index == size
    fillPath(index - if (leafReached) 1 else 0, 1)
  }
  override fun next(): E {
    if (hasNext()) {
      val currentElement = currentElement()
      index = index + 1
      if (index == size) {
        // moved past the last element: the path stays on the last leaf
        leafReached = true
      } else {
        // refill the path below the levels the increment carried through (segments that became 0)
        realignPath(0)
      }
      return currentElement
    } else throw NoSuchElementException()
  }
  override fun previous(): E {
    if (hasPrevious()) {
      index = index - 1
      // The path already points at the last leaf, so stepping back from the end needs no refill.
      return if (leafReached) {
        leafReached = false
        currentElement()
      } else {
        // refill the path below the levels the decrement borrowed through (segments that became 31)
        realignPath(31)
        currentElement()
      }
    } else throw NoSuchElementException()
  }
}
