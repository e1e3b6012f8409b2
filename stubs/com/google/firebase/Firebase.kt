// Stand-in for Firebase's KTX entry point (com.google.firebase.Firebase), which no registry here serves.
package com.google.firebase

/** Entry point of the Firebase services; `Firebase.analytics` gives the analytics stand-in. */
object Firebase
