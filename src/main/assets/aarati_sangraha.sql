CREATE TABLE sangraha (_id INTEGER PRIMARY KEY, name TEXT NOT NULL, text TEXT NOT NULL);
INSERT INTO sangraha (_id, name, text) VALUES (1, 'सरस्वती वंदना', 'या कुन्देन्दुतुषारहारधवला या शुभ्रवस्त्रावृता ।
या वीणावरदण्डमण्डितकरा या श्वेतपद्मासना ॥
या ब्रह्माच्युतशंकरप्रभृतिभिर्देवैः सदा वन्दिता ।
सा मां पातु सरस्वती भगवती निःशेषजाड्यापहा ॥');
INSERT INTO sangraha (_id, name, text) VALUES (2, 'सरस्वती गायत्री मंत्र', 'ॐ वाग्देव्यै च विद्महे विरिञ्चिपत्न्यै च धीमहि ।
तन्नो वाणी प्रचोदयात् ॥');
INSERT INTO sangraha (_id, name, text) VALUES (3, 'विद्यारम्भ श्लोक', 'सरस्वति नमस्तुभ्यं वरदे कामरूपिणि ।
विद्यारम्भं करिष्यामि सिद्धिर्भवतु मे सदा ॥');
