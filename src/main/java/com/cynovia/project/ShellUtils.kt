/*
 * Maps small integer codes to name strings and to numeric code strings, and builds strings from
 * parts for callers. fromCode reverses toCode by testing each code from defaultValueSeq, which
 * copies the first 19 entries of the shared valueSeq array, so writes to that array change what
 * fromCode can return. The other helpers do not use valueSeq: they join strings and
 * StringBuilders, check arguments, post a task to the UI thread, and create map entries or
 * iterators.
 */
package com.cynovia.project

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Intrinsics

object ShellUtils {
    /**
     * Holds 1 through 22 in order; the array itself is public and writable, and copyValues reads
     * from it each time.
     */
    @JvmField
    val valueSeq = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
        15, 16, 17, 18, 19, 20, 21, 22)

    @JvmStatic
    fun adNetworkName(code: Int): String = when (code) {
        // Codes 1 to 19 each have a name; any other code returns the four-letter string "null",
        // not a null reference.
        1 -> "none"
        2 -> "tencent_adnet"
        3 -> "csj"
        4 -> "ks"
        5 -> "sigmob"
        6 -> "mintegral"
        7 -> "admob"
        8 -> "hardcore_uc"
        9 -> "hardcore_huawei"
        10 -> "hardcore_oppo"
        11 -> "hardcore_vivo"
        12 -> "hardcore_xiaomi"
        13 -> "hardcore_ysdk"
        14 -> "hardcore_4399"
        15 -> "hardcore_meizu"
        16 -> "hardcore_douyin"
        17 -> "hardcore_henai"
        18 -> "topon"
        19 -> "mobgi"
        else -> "null"
    }

    @JvmStatic
    fun decodeStepName(code: Int): String = when (code) {
        // Only codes 1 to 3 are named; others give the string "null".
        1 -> "INITIALIZE"
        2 -> "SWITCH_TO_SOURCE_SERVICE"
        3 -> "DECODE_DATA"
        else -> "null"
    }

    @JvmStatic
    fun loadStageName(code: Int): String = when (code) {
        // Only codes 1 to 6 are named; others give the string "null".
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> "null"
    }

    // Returns the first count entries of valueSeq.
    @JvmStatic
    fun copyValues(count: Int): IntArray {
        // A negative count fails here with NegativeArraySizeException, and a count above 22 fails
        // in arraycopy with IndexOutOfBoundsException.
        val result = IntArray(count)
        System.arraycopy(valueSeq, 0, result, 0, count)
        return result
    }

    /**
     * Yields 1 through 19, exactly the codes that toCode and adNetworkName accept, so fromCode
     * never hits the throwing branch of toCode.
     */
    @JvmStatic
    fun defaultValueSeq(): IntArray = copyValues(19)

    @JvmStatic
    fun fromCode(code: String): Int {
        // Linear search, for example "203" matches toCode(4) and returns 4; "3" matches nothing
        // and falls through to 1, the same result as "0".
        for (code2 in defaultValueSeq()) {
            if (toCode(code2) == code) {
                return code2
            }
        }
        return 1
    }

    @JvmStatic
    fun toCode(code: Int): String = when (code) {
        1 -> "0"
        2 -> "1"
        3 -> "2"
        4 -> "203"
        5 -> "204"
        6 -> "205"
        7 -> "206"
        8 -> "5"
        9 -> "6"
        10 -> "7"
        11 -> "8"
        12 -> "9"
        13 -> "10"
        14 -> "11"
        15 -> "12"
        16 -> "13"
        17 -> "14"
        18 -> "4"
        19 -> "555"
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun concat(left: String, right: String): String = StringBuilder(left).append(right).toString()

    @JvmStatic
    fun concatInt(prefix: String, value: Int): String = StringBuilder(prefix).append(value).toString()

    @JvmStatic
    fun concatIntBetween(prefix: String, value: Int, suffix: String): String =
        StringBuilder(prefix).append(value).append(suffix).toString()

    @JvmStatic
    fun concatWithoutN(left: String, right: String): String = left + right

    @JvmStatic
    fun concat3NoN(left: String, middle: String, right: String): String = left + middle + right

    @JvmStatic
    fun concat3(left: String, middle: String, right: String): String =
        StringBuilder(left).append(middle).append(right).toString()

    // 0 is the unset value and is rejected.
    @JvmStatic
    fun decrement(value: Int): Int {
        if (value == 0) throw NullPointerException()
        // Int.MIN_VALUE wraps to Int.MAX_VALUE here.
        return value - 1
    }

    @JvmStatic
    fun equalsInt(left: Int, right: Int): Boolean {
        // A zero left value throws even when right is also zero.
        if (left == 0) throw NullPointerException()
        return left == right
    }

    @JvmStatic
    fun isBiddingType(code: Int): Boolean = when (code) {
        // Only 1 to 5 are accepted; any other code throws NullPointerException.
        1, 2, 3 -> false
        4, 5 -> true
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun addUInt(left: UInt, right: Int): Int = (left + right.toUInt()).toInt()

    @JvmStatic
    fun addRangeEnd(range: IntRange, right: Int): Int = range.last + right

    @JvmStatic
    fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
        // The builder is mutated in place, so the caller's builder keeps the appended label.
        // RecyclerView's own exceptionLabel() is package-private; this is its text from public members.
        builder.append(" ").append(view).append(", adapter:").append(view.adapter)
            .append(", layout:").append(view.layoutManager).append(", context:").append(view.context)
        return builder.toString()
    }

    @JvmStatic
    fun appendBoth(builder: StringBuilder, first: String, second: String): String {
        // Appends into the caller's builder, so the caller sees both strings added.
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    @JvmStatic
    fun newBuilder(initial: String): StringBuilder = StringBuilder().append(initial)

    @JvmStatic
    fun newBuilderMixed(first: String, number: Int, second: String, amount: Int, third: String): StringBuilder =
        StringBuilder(first).append(number).append(second).append(amount).append(third)

    @JvmStatic
    fun newBuilderPair(first: String, second: String): StringBuilder = StringBuilder()
        .append(first)
        .append(second)

    @JvmStatic
    fun newBuilderTriple(first: String, second: String, third: String): StringBuilder = StringBuilder(first)
        .append(second)
        .append(third)

    @JvmStatic
    fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String =
        StringBuilder(prefix).append(fragment).append(suffix).toString()

    @JvmStatic
    fun concatTwoInts(prefix: String, first: Int, middle: String, second: Int): String =
        StringBuilder(prefix).append(first).append(middle).append(second).toString()

    @JvmStatic
    fun reserved() = Unit

    @JvmStatic
    fun runOnUi(fragment: ActivityHolder, position: Int, activity: Activity) {
        // Activity.runOnUiThread runs the task at once when already on the UI thread and otherwise
        // posts it to that thread's queue.
        activity.runOnUiThread(UiTask(fragment, position))
    }

    @JvmStatic
    fun throwIfNotNull(value: Any?) {
        if (value != null) throw ClassCastException()
    }

    @JvmStatic
    fun noOp() = Unit

    @JvmStatic
    fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        // Any list already stored under the key is replaced, and the new empty list is returned
        // for the caller to fill.
        map[key] = list
        return list
    }

    @JvmStatic
    fun putNewLinkedList(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        // A new key goes last in an insertion-ordered map; replacing an existing key keeps its old
        // position.
        map[key] = list
        return list
    }

    @JvmStatic
    fun sequenceIterator(sequence: Sequence<*>?, name: String, transform: Function1<*, *>?, label: String): Iterator<*> {
        // checkNotNullParameter throws with the given name when the argument is null, so the later
        // non-null assertion cannot fail.
        Intrinsics.checkNotNullParameter(sequence, name)
        Intrinsics.checkNotNullParameter(transform, label)
        return sequence!!.iterator()
    }

    @JvmStatic
    fun newHashMap(provider: MapProvider): HashMap<Any?, Any?> = HashMap()

    @JvmStatic
    fun iteratorOf(value: Iterable<*>?, key: String, alias: Function1<*, *>?, targetKey: String): Iterator<*> {
        // Both arguments are checked before the iterator is taken, so a null alias fails even when
        // value is present.
        Intrinsics.checkNotNullParameter(value, key)
        Intrinsics.checkNotNullParameter(alias, targetKey)
        return value!!.iterator()
    }
}
