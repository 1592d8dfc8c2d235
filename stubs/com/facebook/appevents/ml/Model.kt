// Stand-in for the Facebook SDK's on-device models (not served here): the model and the handler
// that takes a downloaded model with its rule file, then runs its follow-up.
package com.facebook.appevents.ml

import java.io.File

class Model

class ModelManager {
    class TaskHandler {
        var model: Model? = null
        var ruleFile: File? = null
        var onPostExecute: Runnable? = null
    }
}
