package com.galmedex.trends.hub.Model_pro;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The word list behind the keyboard's predictions (R.raw.dict, one word a line), read once and
 * shared by every service instance.
 */
public class DictionaryModel {
  private static DictionaryModel instance;
  private final List<String> words = new ArrayList<>();

  private DictionaryModel(InputStream inputStream) {
    try (BufferedReader reader = new BufferedReader(
        new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
      String line;
      while ((line = reader.readLine()) != null) {
        if (!line.isEmpty()) {
          words.add(line);
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static synchronized DictionaryModel getInstance(InputStream inputStream) {
    if (instance == null) {
      instance = new DictionaryModel(inputStream);
    }
    return instance;
  }

  /** A new list of the words that begin with prefix, in the file's order. */
  public List<String> complete(String prefix) {
    List<String> result = new ArrayList<>();
    for (String word : words) {
      if (word.startsWith(prefix)) {
        result.add(word);
      }
    }
    return result;
  }
}
