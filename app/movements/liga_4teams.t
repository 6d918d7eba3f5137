# Liga fuer 4 Teams, 3 Spieltage (ein Spieltag je Durchgang); Tische 1-2 offener Raum, 3-4 geschlossener Raum
# Nord/Ost = Teamnummer (nur die letzten zwei Stellen zaehlen); Heimteam Nord im offenen, Ost im geschlossenen Raum
# Boardsatz: Kampf 1 Satz 1, Kampf 2 Satz 2 in beiden Raeumen (die Saetze wechseln je Segment)
Liga "Liga 4 Teams" 4 3
N O B
1 4 1
3 1 1
1 2 1
2 3 2
4 2 2
4 3 2
4 1 1
1 3 1
2 1 1
3 2 2
2 4 2
3 4 2
