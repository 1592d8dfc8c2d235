/*
 * Pins ActionDispatcher's behaviour for several kinds by comparing its results with what Android,
 * Kotlin's standard library and kotlinx.serialization produce themselves. Each test builds a
 * target, invokes a dispatcher for one kind with a sample input, and checks either the returned
 * value or the target's changed state.
 */
package app.dispatch

import android.view.View
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterBrandListViewHolder
import com.synevik.library.repository.remote.helpers.ReadMessagesHandler
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KClass
import kotlin.reflect.KTypeProjection
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActionDispatcherTest {
    // A19: the brand filter holder, read-message cleanup
    @Test
    fun listClicksAndHolders() {
        // A bare View on the application context is enough to build the holder; kind 20 with a
        // null input must throw NullPointerException.
        val itemView = View(RuntimeEnvironment.getApplication())
        assertThrows(NullPointerException::class.java) { ActionDispatcher(StoreFilterBrandListViewHolder(itemView), 20).invoke(null) }


        // Starting from m1 and m2, the two kind 17 calls with 5 and then 0 must leave only m2.
        val handler = ReadMessagesHandler().apply { unreportedIds += listOf("m1", "m2") }
        ActionDispatcher(handler, 17).invoke(5)
        ActionDispatcher(handler, 17).invoke(0)
        assertEquals(listOf("m2"), handler.unreportedIds)
    }

    // L1: collection and map rendering, type projection, first-null filter, exception-factory check
    @Test
    fun collectionHooks() {
        val items = ArrayList<Any?>()
        // Backed by a separate mutable list so that it can contain itself; Kotlin's
        // AbstractCollection.toString prints that element as (this Collection), giving [a, (this
        // Collection)], and kind 4 must render each element the same way.
        val collection = object : AbstractList<Any?>() {
            override val size get() = items.size
            override fun get(index: Int) = items[index]
        }
        items.addAll(listOf("a", collection))
        assertEquals(collection.toString(), collection.joinToString(", ", "[", "]") { ActionDispatcher(collection, 4).invoke(it) as String })

        val backing = LinkedHashSet<Map.Entry<Any?, Any?>>()
        // A map holding itself as both key and value prints as {k=1, (this Map)=(this Map)}, and
        // kind 5 must render each entry to match.
        val map = object : AbstractMap<Any?, Any?>() {
            override val entries: Set<Map.Entry<Any?, Any?>> get() = backing
        }
        backing.add(java.util.AbstractMap.SimpleEntry("k", 1))
        backing.add(java.util.AbstractMap.SimpleEntry(map, map))
        assertEquals(map.toString(), map.entries.joinToString(", ", "{", "}") { ActionDispatcher(map, 5).invoke(it) as String })

        fun ref(type: KClass<*>) = TypeReference(type, emptyList(), false)
        // as the library renders a type argument of Map: a star, or the type with its variance
        val projections = listOf(KTypeProjection.STAR, KTypeProjection.invariant(ref(String::class)), KTypeProjection.contravariant(ref(Int::class)), KTypeProjection.covariant(ref(String::class)))
        // Kind 6 renders one projection; without kotlin-reflect, TypeReference.toString uses Java
        // class names and appends the note, so wrapping each result as the Map's argument must
        // rebuild the whole string.
        val rendered = projections.map { ActionDispatcher(TypeReference(Map::class, listOf(it), false), 6).invoke(it) as String }
        assertEquals(projections.map { TypeReference(Map::class, listOf(it), false).toString() }, rendered.map { "java.util.Map<$it> (Kotlin reflection is not available)" })
        assertEquals(listOf("*", "java.lang.String", "in java.lang.Integer", "out java.lang.String"), rendered)

        val firstNull = Ref.BooleanRef()
        // The ref starts false; kind 7 rejects the first null and accepts every later element, so
        // a, null, b, null filters to a, b, null.
        assertEquals(listOf("a", "b", null), listOf("a", null, "b", null).filter { ActionDispatcher(firstNull, 7).invoke(it) as Boolean })

        val cause = IllegalStateException("broken")
        // Kind 8 hands the factory the input and returns the result when it is that same
        // exception; a different exception, a throwing factory or a null input each give null.
        assertSame(cause, ActionDispatcher({ t: Throwable? -> t!! }, 8).invoke(cause))
        assertNull(ActionDispatcher({ _: Throwable? -> IllegalStateException("other") }, 8).invoke(cause))
        assertNull(ActionDispatcher({ _: Throwable? -> throw IllegalStateException() }, 8).invoke(cause))
        assertNull(ActionDispatcher({ t: Throwable? -> IllegalStateException("x", t) }, 8).invoke(null))
    }

    /**
     * Compares descriptors by kind, annotations and each element's name, serial name and kind,
     * without relying on descriptor equality.
     */
    private fun shape(d: SerialDescriptor) = listOf(d.kind, d.annotations) +
        (0 until d.elementsCount).map { Triple(d.getElementName(it), d.getElementDescriptor(it).serialName, d.getElementDescriptor(it).kind) }

    // L2: kinds 9-13 build and render the descriptors the serialization library builds
    @Test
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalSerializationApi::class)
    fun serializationDescriptors() {
        val annotations = arrayOf<Annotation>(SerialName("tagged"))
        // Built through its Java constructor with class annotations, so the test can check that
        // kind 9 copies them into the builder.
        val polymorphic = PolymorphicSerializer::class.java.getConstructor(KClass::class.java, Array<Annotation>::class.java)
            .newInstance(Any::class, annotations) as PolymorphicSerializer<Any>
        val built = buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) { ActionDispatcher(polymorphic, 9).invoke(this) }
        assertEquals(shape(polymorphic.descriptor), shape(built))
        assertEquals(annotations.toList(), built.annotations)

        // ObjectSerializer is loaded by name; kind 11 must carry its annotations into the object
        // descriptor being built.
        val objectSerializer = Class.forName("kotlinx.serialization.internal.ObjectSerializer")
            .getConstructor(String::class.java, Any::class.java, Array<Annotation>::class.java).newInstance("Singleton", Unit, annotations)
        val objectDescriptor = buildSerialDescriptor("Singleton", StructureKind.OBJECT) { ActionDispatcher(objectSerializer, 11).invoke(this) }
        assertEquals(annotations.toList(), objectDescriptor.annotations)

        val triple = TripleSerializer(Int.serializer(), String.serializer(), Long.serializer())
        val tripleDescriptor = buildClassSerialDescriptor("kotlin.Triple") { ActionDispatcher(triple, 13).invoke(this) }
        assertEquals(triple.descriptor, tripleDescriptor)
        assertEquals(shape(triple.descriptor), shape(tripleDescriptor))

        // Joins each element's rendering inside serialName(...); for the Triple, kind 10 must
        // yield kotlin.Triple(first: kotlin.Int, second: kotlin.String, third: kotlin.Long).
        fun rendered(d: SerialDescriptor, kind: Int) = (0 until d.elementsCount).joinToString(", ", d.serialName + "(", ")") { ActionDispatcher(d, kind).invoke(it) as String }
        assertEquals(tripleDescriptor.toString(), rendered(tripleDescriptor, 10))
        val generated = UInt.serializer().descriptor
        // UInt's descriptor subclasses the plugin-generated descriptor, so kind 12 is checked
        // against that class's toString.
        assertTrue(generated.javaClass.superclass.name.endsWith("PluginGeneratedSerialDescriptor"))
        assertEquals(generated.toString(), rendered(generated, 12))
    }
}
