# Duplizierter Howell fuer 4 Teams, 3 Runden; Tische 1-2 offener Raum, 3-4 geschlossener Raum
# Nord/Ost = Teamnummer*100 + Paarnummer; jedes Team spielt jede Runde direkt gegen ein anderes,
# die beiden Tische eines Kampfes spielen denselben Boardsatz, jeder Tisch einer Runde einen anderen
# Trenner (so darf die Art in Anfuehrungszeichen stehen, sie enthaelt ein Leerzeichen)
;
"Dupliziertes Paar-Movement" "Dupl. Howell 4 Teams" 4 3
N O B
101 401 1
301 101 3
101 201 5
201 301 2
401 201 4
401 301 6
402 102 1
102 302 3
202 102 5
302 202 2
202 402 4
302 402 6
