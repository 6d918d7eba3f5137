# Team-Round-Robin fuer 4 Teams, 3 Runden; Tische 1-2 offener Raum, 3-4 geschlossener Raum
# Nord/Ost = Teamnummer*100 + Paarnummer; beide Raeume eines Kampfes spielen denselben Boardsatz
Team "Round Robin 4 Teams" 4 3
N O B
101 401 1
301 101 2
101 201 3
201 301 1
401 201 2
401 301 3
402 102 1
102 302 2
202 102 3
302 202 1
202 402 2
302 402 3
