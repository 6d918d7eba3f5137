# Individualturnier fuer 8 Spieler an 2 Tischen, 7 Runden;
# beide Tische spielen je Runde denselben Boardsatz (Boards werden geteilt)
Individual "Individual 2 Tische (8 Spieler)" 2 7
N O S W B
8 2 1 4 1
8 3 2 5 2
8 4 3 6 3
8 5 4 7 4
8 6 5 1 5
8 7 6 2 6
8 1 7 3 7
3 5 7 6 1
4 6 1 7 2
5 7 2 1 3
6 1 3 2 4
7 2 4 3 5
1 3 5 4 6
2 4 6 5 7
