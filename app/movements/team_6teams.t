# Team-Round-Robin fuer 6 Teams, 5 Runden; Tische 1-3 offener Raum, 4-6 geschlossener Raum
# Nord/Ost = Teamnummer*100 + Paarnummer; beide Raeume eines Kampfes spielen denselben Boardsatz
Team "Round Robin 6 Teams" 6 5
N O B
101 601 1
601 201 2
301 601 3
601 401 4
501 601 5
201 501 1
301 101 2
401 201 3
501 301 4
101 401 5
301 401 1
401 501 2
501 101 3
101 201 4
201 301 5
602 102 1
202 602 2
602 302 3
402 602 4
602 502 5
502 202 1
102 302 2
202 402 3
302 502 4
402 102 5
402 302 1
502 402 2
102 502 3
202 102 4
302 202 5
