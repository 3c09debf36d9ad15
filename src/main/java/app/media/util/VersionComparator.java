/*
 * Orders dotted version strings numerically by their first minParts components, and compare casts
 * both arguments to String. Each string is reduced by parseVersion, then compareVersions walks the
 * parts from left to right and returns -1 or 1 at the first difference, or 0 if none differ.
 */
package app.media.util;

import java.util.Comparator;

public class VersionComparator implements Comparator{

    public int minParts = 3;

    public int compareVersions(String firstVersion, String secondVersion){

        Long[] parsedFirstVersion = parseVersion(firstVersion);
        Long[] parsedSecondVersion = parseVersion(secondVersion);

        for(int i = 0; i < parsedFirstVersion.length; i++){
            if(parsedFirstVersion[i] < parsedSecondVersion[i]){
                return -1;
            }
            else if(parsedFirstVersion[i] > parsedSecondVersion[i]) {
                return 1;
            }
        }

        return 0;
    }

    public final Long[] parseVersion(String version){

        boolean isVersionValid = true;

        Long[] parsedValues = new Long[minParts];

        if(version == null){
            return new Long[]{0l, 0l, 0l};
        }

        if(version.contains("v")){
            version = version.split("v")[1];
        }

        if(version.contains("_")){
            version = version.split("_")[0];
        }

        String[] parts = version.split("\\.");

        if(parts.length < minParts){
            isVersionValid = false;
        }

        for(int i = 0; i < minParts; i++){

            try{
                parsedValues[i] = Long.parseLong(parts[i]);
            }
            catch(Exception ex){
                ex.printStackTrace();

                isVersionValid = false;
                break;
            }
        }

        // Null input, too few parts or a non-numeric part all collapse to 0.0.0, so such strings
        // compare equal to one another.
        if(!isVersionValid){
            parsedValues = new Long[]{0l, 0l, 0l};
        }

        return parsedValues;
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        return compareVersions((String)o1, (String)o2);
    }
}
