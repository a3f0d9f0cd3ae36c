package com.veltavo.sonicclient

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.ObjectMapper

class JsonStringDeserializer : JsonDeserializer<String?>() {
    override fun deserialize(parser: JsonParser?, context: DeserializationContext?): String? {
        // Reads the current value whatever its shape (a plain string or an object)
        // and returns it written out as a JSON string.
        val desNode = parser?.codec
        // Only an ObjectMapper codec can read the tree and write it back. Any other codec, or a
        // null parser, yields null.
        if (desNode is ObjectMapper) {
            // extract the value into string object - get content from the node regardless the format
            val desValue = desNode.readTree<TreeNode>(parser)
            // An object {"a":1} becomes the text {"a":1}, and a plain string x keeps its quotes as
            // "x".
            return desNode.writeValueAsString(desValue)
        } else {
            // no parser or no ObjectMapper codec to read with
            return null
        }
    }
}
