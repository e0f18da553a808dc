/*
 * Declares a dialog exposing drama data and a callback; each accessor throws NullPointerException
 * rather than returning a value.
 */
package com.galvivo.views

import android.app.Dialog
import com.galvivo.request.net.data.DramaBean
import com.galvivo.request.net.data.DramaVideosBean

class DramaDialog protected constructor() : Dialog(null) {
    companion object

    /**
     * Declares no members, so any object can implement it.
     */
    interface DramaCallback {

    }

    fun getDrama(): DramaBean {
        throw NullPointerException()
    }

    fun getDramaVideos(): DramaVideosBean {
        throw NullPointerException()
    }

    fun getCallback(): DramaCallback {
        throw NullPointerException()
    }
}
