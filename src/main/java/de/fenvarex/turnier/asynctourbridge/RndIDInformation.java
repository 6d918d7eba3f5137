/*
 * Tracks the board numbers and match numbers used in each round, with one RndInfo per round in an
 * unordered list that is searched linearly. addMatch and addBoard create a round's entry the first
 * time it is used and ignore numbers already present. sort puts each round's numbers in ascending
 * order, which getLowestMNr depends on. getRndInfo returns a new entry that is not stored when the
 * round is unknown, so changes to it stay local until it is passed to setRndInfo.
 */
package de.fenvarex.turnier.asynctourbridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class RndIDInformation {

    private List<RndInfo> infos = new ArrayList<>();

    public void addMatch(int rnd, int nr){
        // The number is wrapped in a one-element RndInfo. That becomes the new entry or is merged
        // into the existing one, and a repeated number in the same round is dropped.
        int indx = rndindx(rnd);
        RndInfo ri = new RndInfo(rnd);
        ri.Matches.add(nr);
        if (indx == -1){
            infos.add(ri);
        } else if (!infos.get(indx).hasMatch(nr)){
            infos.set(indx, infos.get(indx).addToRndInfo(ri));
        }
    }

    public void addBoard(int rnd, int nr){
        int indx = rndindx(rnd);
        RndInfo ri = new RndInfo(rnd);
        ri.Boards.add(nr);
        if (indx == -1){
            infos.add(ri);
        } else if (!infos.get(indx).hasBoard(nr)){
            infos.set(indx, infos.get(indx).addToRndInfo(ri));
        }
    }

    public void setRndInfo(RndInfo rid){
        int indx = rndindx(rid.Rnd);
        if (indx < 0){
            infos.add(rid);
        } else {
            // Replaces the round's whole entry, so any boards and matches stored for it earlier
            // are lost.
            infos.set(indx, rid);
        }
    }

    public RndInfo getRndInfo(int rnd){
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).Rnd == rnd){
                return infos.get(i);
            }
        }
        return new RndInfo(rnd);
    }

    private int rndindx(int rnd){
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).Rnd == rnd){
                return i;
            }
        }
        return -1;
    }

    /**
     * Sorts each round's lists in place. Call this before getLowestMNr.
     */
    public void sort(){
        for (int i = 0; i < infos.size(); i++) {
            RndInfo r = infos.get(i);
            r.sort();
            infos.set(i, r);
        }
    }

    public static class RndInfo{

        public int Rnd = 0;

        private List<Integer> Boards = new ArrayList<>();

        private List<Integer> Matches = new ArrayList<>();

        public RndInfo(int rnd){
            Rnd = rnd;
        }

        public void sort(){
            Boards.sort(new Comparator<Integer>() {
                @Override
                public int compare(Integer first, Integer second) {
                    return first - second;
                }
            });
            Matches.sort(new Comparator<Integer>() {
                @Override
                public int compare(Integer first, Integer second) {
                    return first - second;
                }
            });
        }

        /**
         * Needs Matches sorted ascending. It returns the first index whose value is greater than
         * the index, which is the lowest free number from 0. For example, [0,1,3] gives 2, [0,1,2]
         * gives 3 and [1,2] gives 0.
         */
        public int getLowestMNr(){
            for (int i = 0; i < Matches.size(); i++) {
                if (i < Matches.get(i)){
                    return i;
                }
            }
            return Matches.size();
        }

        // Returns the first board number from which nrOfBoards consecutive numbers are unused.
        public int getLowestBSpace(int nrOfBoards){
            // startindx counts the used boards skipped so far. Example: with Boards {1,2,5} and
            // nrOfBoards 3, start skips to 3, the check of 4 and 5 fails at 5, and start jumps to
            // 6. Boards 7 and 8 are free, so the result is 6.
            int startindx = 0, start = 1;
            while (startindx < Boards.size()){
                while (hasBoard(start)){
                    start++;
                    startindx++;
                }
                boolean abort = false;
                int oc = 1;
                while (oc < nrOfBoards && !abort){
                    abort = hasBoard(start + oc);
                    oc++;
                }
                if (!abort){
                    return start;
                } else {
                    // Moves start to just past the used board that broke the run.
                    start += oc;
                }
            }
            // Reached when Boards is empty, which gives 1, or after every used board has been
            // skipped.
            return start;
        }

        public int[] getBoards(){
            // Copies the list into a new array, so later additions do not change it.
            return Arrays.stream(Boards.toArray(new Integer[0])).mapToInt(Integer::intValue).toArray();
        }

        public int[] getMatches(){
            return Arrays.stream(Matches.toArray(new Integer[0])).mapToInt(Integer::intValue).toArray();
        }

        public void addBoard(int nr){
            if (!hasBoard(nr)){
                Boards.add(nr);
            }
        }

        public void addMatch(int nr){
            if (!hasMatch(nr)){
                Matches.add(nr);
            }
        }

        public boolean hasMatch(int nr){
            for (int i : Matches) {
                if (i == nr){
                    return true;
                }
            }
            return false;
        }

        public boolean hasBoard(int nr){
            for (int i : Boards) {
                if (i == nr){
                    return true;
                }
            }
            return false;
        }

        /**
         * Appends everything without checking for duplicates and returns this, so callers must
         * check for duplicates first.
         */
        public RndInfo addToRndInfo(RndInfo other){
            Boards.addAll(other.Boards);
            Matches.addAll(other.Matches);
            return this;
        }

    }

}
