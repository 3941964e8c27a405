/*
 * Keeps a bounded, oldest-first list of memory samples, shared by every thread through static
 * state. The add method puts a new sample at the end and drops the oldest once the list holds
 * MemoryReader.maxCacheSize entries. Reading drains the list, so each sample is handed out only
 * once.
 */
package de.bt.BackendUtils.server.util.memory;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MemoryCache {

    // Speicher für den Cache
    private static List<MemoryDTO> memoryInformations = Collections.synchronizedList(new LinkedList<MemoryDTO>());

    // add a piece of Information to the mem cache
    protected static synchronized void add(final MemoryDTO memoryDTO){
        // With the default size of 20, the 21st add first removes index 0, so the list stays at 20
        // samples.
        if(memoryInformations.size() == MemoryReader.maxCacheSize){
            memoryInformations.remove(0);
        }
        memoryInformations.add(memoryDTO);

    }

    // get the mem cache
    public static synchronized List<MemoryDTO> getMemoryInformations (){
        try {
            List<MemoryDTO> memoryDTOS = new LinkedList<>();
            // The copy is made before the finally clause empties the shared list, so the caller
            // keeps the samples that were drained.
            memoryDTOS.addAll(memoryInformations);
            return memoryDTOS;
        } finally {
            memoryInformations.clear();
        }
    }

    // get the mem caches as string
    public static String getMemoryInformationString(){
        StringBuilder sb = new StringBuilder();
        sb.append("\ngetMemoryInformationString\n");
        // Building this string drains the cache as a side effect.
        for (MemoryDTO memoryDTO : getMemoryInformations()) {
            sb.append(memoryDTO.toString() + "\n");
        }

        return sb.toString();
    }






}
