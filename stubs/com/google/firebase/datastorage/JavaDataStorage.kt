// Stand-in for Firebase's preferences storage (not served here): the name of the shared
// preferences file whose values move into its data store.
package com.google.firebase.datastorage

class JavaDataStorage(val name: String)
