package app.country

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes LiveData with a Fragment's view lifecycle owner. */
fun <T, L : LiveData<T>> Fragment.observe(liveData: L, body: (T) -> Unit) {
  // Observation ends when the fragment's view is destroyed, and null values never reach body.
  liveData.observe(viewLifecycleOwner, Observer { if (it != null) body(it) })
}
