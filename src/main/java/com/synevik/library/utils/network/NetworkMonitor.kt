/*
 * NetworkMonitor keeps a Context and implements the member-less NetworkMonitorI.
 * createNetworkMonitor builds one, typed as the class itself.
 */
package com.synevik.library.utils.network

import android.content.Context

interface NetworkMonitorI

class NetworkMonitor(private val context: Context) : NetworkMonitorI

fun createNetworkMonitor(context: Context): NetworkMonitor = NetworkMonitor(context)
