/*
 * Splits one line into words separated by '|'. Lines with any character other than ASCII word
 * characters, spaces or '|' go through the Dictionary loaded at construction; other lines are
 * split at spaces.
 */
package welrotec.c4isr.trust.nlp.seg;

import welrotec.c4isr.trust.nlp.dict.Dictionary;

import java.io.IOException;

public class Segment {
    Dictionary dic = null;
    
    public Segment() throws IOException{
        dic = new Dictionary();
    }
    
    public String seg(String line) throws IOException{
        String segLine = "";
        line = line.trim();
        if(line.isEmpty()){
            return "";
        }
        // Dictionary output loses a leading and a trailing '|', and doubled separators, including
        // "| |", collapse to one. ASCII lines such as "data structure" become "data|structure".
        if(!line.matches("[\\w| ]++")){        
            String chineseSeg = dic.maxMatch(line);
            if(chineseSeg.charAt(0) == '|'){
                chineseSeg = chineseSeg.substring(1);
            }
            if(chineseSeg.charAt(chineseSeg.length() - 1) == '|'){
                chineseSeg = chineseSeg.substring(0, chineseSeg.length() - 1);
            }
            chineseSeg = chineseSeg.replaceAll("\\|\\|", "\\|");
            chineseSeg = chineseSeg.replaceAll("\\| \\|", "\\|");
            segLine = chineseSeg;
        }else{
            String[] lines = line.split(" ");
            for(int i = 0; i < lines.length; i++){
                String word = lines[i].trim();
                if(!word.isEmpty()){
                    segLine += word;
                }
                if(i != lines.length - 1){
                    segLine += "|";
                }
            }
        }
        return segLine;
    }

    public static void main(String[] args) {

    }

}
