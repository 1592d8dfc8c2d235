// Stand-in for the Facebook SDK's fetched app settings (not served here): the one setting read.
package com.facebook.internal

class FetchedAppSettings(val codelessEventsEnabled: Boolean)
