// Stand-in for ActiveAndroid's Model (see ActiveAndroid.kt): a row of its class's table.
package com.activeandroid

import android.content.ContentValues
import com.activeandroid.annotation.Column

abstract class Model {
    private var mId: Long? = null

    /** Inserts the row, or updates it when it was saved or loaded before; returns its id. */
    fun save(): Long {
        val db = ActiveAndroid.database(javaClass)
        val values = ContentValues()
        ActiveAndroid.columns(javaClass).forEach { ActiveAndroid.put(values, it.getAnnotation(Column::class.java)!!.name, it.get(this)) }
        val id = mId
        if (id == null) mId = db.insertOrThrow(ActiveAndroid.tableName(javaClass), null, values)
        else db.update(ActiveAndroid.tableName(javaClass), values, "Id = ?", arrayOf(id.toString()))
        return mId!!
    }

    fun delete() {
        val id = mId ?: return
        ActiveAndroid.database(javaClass).delete(ActiveAndroid.tableName(javaClass), "Id = ?", arrayOf(id.toString()))
        mId = null
    }

    internal fun load(id: Long) {
        mId = id
    }
}
