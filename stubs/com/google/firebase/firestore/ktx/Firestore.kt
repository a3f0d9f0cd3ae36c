// Stand-in for firebase-firestore-ktx's DocumentSnapshot.toObject<T>() extension.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.DocumentSnapshot

inline fun <reified T> DocumentSnapshot.toObject(): T? = toObject(T::class.java)
