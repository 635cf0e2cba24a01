/*
 * Chooses how to read the next JSON element from the lexer's peeked token: 1 and 0 read a value
 * with true or false, 6 reads an object through the recursive scope, 8 reads an array, and any
 * other token fails.
 */
package paradise.json

import paradise.billing.TokenReader
import paradise.jsondata.JsonValue

class TokenReaderLambda(private val reader: TokenReader) {
    operator suspend fun invoke(input: DeepRecursiveScope<Unit, JsonValue>): JsonValue {
        val d = reader.lexer as JsonLexer

        return when (d.peekToken().toInt()) {
            1 -> reader.readValue(true)
            0 -> reader.readValue(false)
            6 -> reader.readObject(input)
            8 -> reader.readArray()
            else -> d.fail("Can't begin reading element, unexpected token")
        }
    }

}
