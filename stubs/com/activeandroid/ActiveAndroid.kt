// Stand-in for ActiveAndroid (com.activeandroid, not served by Maven Central): a small replacement
// over Android's SQLite with only the members the app calls. One table per model class, made on
// first use from its @Table and @Column fields, with an "Id" key as ActiveAndroid has.
package com.activeandroid

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import java.lang.reflect.Field

object ActiveAndroid {
    private var helper: SQLiteOpenHelper? = null
    private val tables = HashSet<Class<*>>()

    /** Opens the app's database; the app calls it once when it starts. */
    @JvmStatic
    fun initialize(context: Context) {
        helper?.close()
        tables.clear()
        helper = object : SQLiteOpenHelper(context.applicationContext, "Application.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, old: Int, new: Int) {}
        }
    }

    /** The database, with the table of [type] made if it is not there yet. */
    internal fun database(type: Class<*>): SQLiteDatabase {
        val db = checkNotNull(helper) { "ActiveAndroid.initialize was not called" }.writableDatabase
        if (tables.add(type)) {
            val columns = columns(type).joinToString("") { ", ${it.getAnnotation(Column::class.java)!!.name} ${sqlType(it)}" }
            db.execSQL("CREATE TABLE IF NOT EXISTS ${tableName(type)} (Id INTEGER PRIMARY KEY AUTOINCREMENT$columns)")
        }
        return db
    }

    internal fun tableName(type: Class<*>): String = type.getAnnotation(Table::class.java)?.name ?: type.simpleName

    internal fun columns(type: Class<*>): List<Field> =
        generateSequence<Class<*>>(type) { it.superclass }.flatMap { it.declaredFields.asSequence() }
            .filter { it.isAnnotationPresent(Column::class.java) }.onEach { it.isAccessible = true }.toList()

    private fun sqlType(field: Field) = when (field.type.kotlin.javaObjectType) {
        Int::class.javaObjectType, Long::class.javaObjectType, Boolean::class.javaObjectType -> "INTEGER"
        Double::class.javaObjectType, Float::class.javaObjectType -> "REAL"
        else -> "TEXT"
    }

    internal fun put(values: ContentValues, name: String, value: Any?) = when (value) {
        null -> values.putNull(name)
        is Boolean -> values.put(name, if (value) 1 else 0)
        is Int -> values.put(name, value)
        is Long -> values.put(name, value)
        is Double -> values.put(name, value)
        is Float -> values.put(name, value)
        else -> values.put(name, value.toString())
    }

    internal fun read(cursor: Cursor, index: Int, field: Field): Any? = if (cursor.isNull(index)) null else
        when (field.type.kotlin.javaObjectType) {
            Int::class.javaObjectType -> cursor.getInt(index)
            Long::class.javaObjectType -> cursor.getLong(index)
            Boolean::class.javaObjectType -> cursor.getInt(index) != 0
            Double::class.javaObjectType -> cursor.getDouble(index)
            Float::class.javaObjectType -> cursor.getFloat(index)
            else -> cursor.getString(index)
        }
}
