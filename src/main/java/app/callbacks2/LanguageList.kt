package app.callbacks2

/**
 * The languages the app offers, as language tags. The stored "app_language" is an index into this
 * list (100 stands for index 0; 0, the unset value, for "en").
 */
object LanguageList {
    fun languageCodes(): List<String> =
        listOf("en", "ar", "de", "es", "fr", "hi", "in", "it", "ja", "ko", "pt", "ru", "tr", "zh")
}
