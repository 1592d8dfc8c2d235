// Stand-in for ActiveAndroid's query builders (see com/activeandroid/ActiveAndroid.kt):
// Delete().from(Type).execute() empties a table, Select().from(Type).execute() loads its rows;
// where(clause, args) keeps the rows the clause selects, and executeSingle() gives the first.
package com.activeandroid.query

import com.activeandroid.ActiveAndroid
import com.activeandroid.Model
import com.activeandroid.annotation.Column

class Delete {
    fun from(table: Class<out Model>) = From(table, false)
}

class Select {
    fun from(table: Class<out Model>) = From(table, true)
}

class From(private val table: Class<out Model>, private val select: Boolean) {
    private var selection: String? = null
    private var selectionArgs: Array<String>? = null

    /** Keeps the rows that [clause] selects, its "?" taking [args] in order. */
    fun where(clause: String, vararg args: Any?) = apply {
        selection = clause
        selectionArgs = args.map { it.toString() }.toTypedArray()
    }

    /** The first row selected, or null when there is none. */
    fun <T : Model> executeSingle(): T? = execute<T>().firstOrNull()

    /** The rows in id order for a Select; a Delete removes them all and gives an empty list. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Model> execute(): List<T> {
        val db = ActiveAndroid.database(table)
        val name = ActiveAndroid.tableName(table)
        if (!select) {
            db.delete(name, selection, selectionArgs)
            return emptyList()
        }
        val fields = ActiveAndroid.columns(table)
        return db.query(name, null, selection, selectionArgs, null, null, "Id").use { cursor ->
            val rows = ArrayList<T>()
            while (cursor.moveToNext()) {
                val row = table.getDeclaredConstructor().newInstance() as T
                row.load(cursor.getLong(cursor.getColumnIndexOrThrow("Id")))
                fields.forEach { field ->
                    val value = ActiveAndroid.read(cursor, cursor.getColumnIndexOrThrow(field.getAnnotation(Column::class.java)!!.name), field)
                    if (value != null || !field.type.isPrimitive) field.set(row, value)
                }
                rows.add(row)
            }
            rows
        }
    }
}
