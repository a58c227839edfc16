/*
 * Small top-level helpers for string building, simple arithmetic and filling a CameraX surface
 * combination. JvmName compiles them into a Java class named TextHelper, so Java callers reach
 * them as static methods. No function shares state with another. The ones that take a
 * StringBuilder append to the caller's builder, so its contents keep growing across calls and each
 * returned String holds everything appended so far.
 */
@file:JvmName("TextHelper")

package app.text

import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig

/**
 * Two configs are added in order, (type, size) first and then (otherType, otherSize).
 */
fun addSurfaceConfigs(type: SurfaceConfig.ConfigType, size: SurfaceConfig.ConfigSize, combination: SurfaceCombination, otherType: SurfaceConfig.ConfigType, otherSize: SurfaceConfig.ConfigSize) {
    combination.addSurfaceConfig(SurfaceConfig.create(type, size))
    combination.addSurfaceConfig(SurfaceConfig.create(otherType, otherSize))
}

fun concat(first: String, second: String): String {
    return first + second;
}

fun concat3(first: String, second: String, third: String): String {
    return first + second + third;
}

/**
 * d is an angle in radians: sinMultiplyAdd(PI/2, 3.0, 1.0) gives 1*3+1 = 4.0.
 */
fun sinMultiplyAdd(d: Double, d1: Double, d2: Double): Double {
    return (Math.sin(d) * d1) + d2;
}

/**
 * Subtracts, scales, then offsets: f=5, f1=2, f2=3, f3=1 gives (5-2)*3+1 = 10.
 */
fun scaledDifferenceOffset(f: Float, f1: Float, f2: Float, f3: Float): Float {
    return ((f - f1) * f2) + f3;
}

/**
 * Unsigned multiplication wraps modulo 2^64 instead of throwing on overflow.
 */
fun multiplyULong(a: ULong, b: ULong): ULong {
    return a * b;
}

/**
 * Counts back from the end: i=1 returns the last element, while i=0 or i greater than the size
 * throws IndexOutOfBoundsException.
 */
fun getFromEnd(i: Int, list: List<Any?>): Any? {
    return list[(list.size - i)];
}

fun appendCharAndGet(c: Char, message: String, builder: StringBuilder): String {
    builder.append(c)
    return builder.toString()
}

fun appendInt(i: Int, s: String): String {
    return StringBuilder(s).append(i).toString();
}

fun concatIntStrings(i: Int, s: String, s1: String): String {
    return StringBuilder(s).append(i).append(s1).toString();
}

fun concatLong(s: String, l: Long): String {
    return StringBuilder(s).append(l).toString();
}

fun appendString(s: String, s1: String): String {
    return StringBuilder(s).append(s1).toString();
}

fun appendStrings(s: String, s1: String, s2: String): String {
    return StringBuilder(s).append(s1).append(s2).toString();
}

fun appendFour(s: String, s1: String, s2: String, s3: String): String {
    return StringBuilder(s).append(s1).append(s2).append(s3).toString();
}

/**
 * The int goes in before the char: builder "x" with 7 and ';' returns "x7;".
 */
fun appendIntChar(builder: StringBuilder, i: Int, c: Char): String {
    builder.append(i)
    builder.append(c)
    return builder.toString()
}

/**
 * The float is appended before the string even though it is the last parameter: 1.5f and "px" add
 * "1.5px".
 */
fun appendFloatString(builder: StringBuilder, s: String, f: Float): String {
    builder.append(f)
    builder.append(s)
    return builder.toString()
}

/**
 * The int comes first, then the string: 3 and " items" add "3 items".
 */
fun appendIntString(builder: StringBuilder, s: String, i: Int): String {
    builder.append(i)
    builder.append(s)
    return builder.toString()
}

fun appendTwoStrings(builder: StringBuilder, s: String, s1: String): String {
    builder.append(s)
    builder.append(s1)
    return builder.toString()
}

/**
 * A throwable with a null message appends the text "null".
 */
fun appendMessage(e: Throwable, builder: StringBuilder): String {
    builder.append(e.message)
    return builder.toString()
}

/**
 * Strings and ints alternate: buildMixed(3, "a", 4, "b", "c") yields "a3b4c".
 */
fun buildMixed(i: Int, s: String, i1: Int, s1: String, s2: String): StringBuilder {
    return StringBuilder(s).append(i).append(s1).append(i1).append(s2)
}

/**
 * The int goes between the two strings: 5, "n=", ";" yields "n=5;".
 */
fun newBuilderIntStrings(i: Int, s: String, s1: String): StringBuilder {
    return StringBuilder(s).append(i).append(s1);
}

fun appendCheckedSequence(sequence: CharSequence, name: String, sequence1: CharSequence, name1: String, sequence2: CharSequence): StringBuilder {
    return StringBuilder().append(sequence2)
}

fun appendCheckedFunction1(sequence: CharSequence, name: String, function: Function1<*, *>, name1: String, sequence1: CharSequence): StringBuilder {
    return StringBuilder().append(sequence1)
}

fun appendCheckedFunction2(sequence: CharSequence, name: String, function: Function2<*, *, *>, name1: String, sequence1: CharSequence): StringBuilder {
    return StringBuilder().append(sequence1)
}

/**
 * The long goes between the two strings: "id", 42, "!" yields "id42!".
 */
fun buildLongString(s: String, l: Long, s1: String): StringBuilder {
    return StringBuilder(s).append(l).append(s1)
}

fun newBuilderPair(s: String, s1: String): StringBuilder {
    return StringBuilder().append(s).append(s1)
}

fun buildThree(s: String, s1: String, s2: String): StringBuilder {
    return StringBuilder(s).append(s1).append(s2)
}

fun buildFour(s: String, s1: String, s2: String, s3: String, s4: String): StringBuilder {
    return StringBuilder(s).append(s1).append(s2).append(s3).append(s4)
}

/**
 * The function receives the sum, which wraps on Int overflow; Int.MAX_VALUE plus 1 passes
 * Int.MIN_VALUE.
 */
fun invokeSum(i: Int, i1: Int, function: Function1<Int, Unit>) {
    function.invoke(i + i1);
}
